package paging

import androidx.paging.PagingSource

/** Hands a Pager a fresh paging source each time it needs one (the wishlist's pages). */
interface PagingSourceContract {
    fun createPagingSource(): PagingSource<Int, Any>
}
