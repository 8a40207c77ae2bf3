/*
 * Routes an incoming deep-link Uri to an app screen by testing its path against fixed prefixes and
 * segments in a set order, then pulling out a slug, a category type or a query parameter to pass
 * to the target activity. A null, empty or unmatched path opens the main screen. The author,
 * publisher, category and offer handlers return without opening anything when the piece they need
 * is missing. toSlug turns a prefixed path into a hyphen-joined slug for magazine and newspaper
 * links.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.resources.ids.DiscoverSectionIds
import com.torberio.scoop.StringResources
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity

object DeepLinkHandler {

    fun handleDeepLink(context: Context, data: Uri?) {
        // The path is checked as well as the Uri, because a Uri with only a scheme and host has a
        // null or empty path; both cases fall back to the main screen.
        if (data == null || data.path.isNullOrEmpty()) {
            MainActivity.open(context)
            return
        }
        val path = data.path.orEmpty()
        // Branch order matters: the "contains" tests match a segment anywhere in the path, so
        // "/id/buku/kategori/x" reaches the category handler before the book prefix is tried.
        // Every string test here ignores case.
        when {
            path.startsWith("/id/reset-password", true) ->
                handleResetPasswordLink(context, data)
            path.startsWith("/id/paket-langganan", true) -> {
                // The subscription path opens the premium package screen with no extras.
                context.startActivity(Intent(context, PremiumPackageActivity::class.java))
            }
            path.contains("/kategori/", true) ->
                handleCategoryLink(context, data)
            path.contains("/penulis/", true) ->
                handleAuthorLink(context, data)
            path.contains("/penerbit/", true) ->
                handlePublisherLink(context, data)
            path.startsWith("/id/buku", true) ->
                handleBookLink(context, data)
            path.startsWith("/id/majalah", true) ->
                handleMagazineLink(context, data)
            path.startsWith("/id/koran", true) ->
                handleNewspaperLink(context, data)
            path.startsWith("/id/offers", true) ->
                handleOfferLink(context, data)
            else -> MainActivity.open(context)
        }
    }

    private fun handleBookLink(context: Context, data: Uri) {
        // Only the last segment becomes the slug, so "/id/buku/some-title" gives "some-title".
        // When it is null the main screen opens instead.
        val slug = data.lastPathSegment
        slug?.let {
            MainActivity.openWithSlug(context, slug)
        } ?: MainActivity.open(context)
    }

    private fun handleMagazineLink(context: Context, data: Uri) {
        // Unlike books, everything after the prefix becomes the slug, with nested segments joined
        // by hyphens.
        val slug = toSlug(data.path.orEmpty(), "/id/majalah")
        MainActivity.openWithSlug(context, slug)
    }

    private fun handleNewspaperLink(context: Context, data: Uri) {
        val slug = toSlug(data.path.orEmpty(), "/id/koran")
        MainActivity.openWithSlug(context, slug)
    }

    private fun handleResetPasswordLink(context: Context, data: Uri) {
        val slug = data.lastPathSegment
        slug?.let {
            ResetPasswordActivity.open(context, slug)
        } ?: MainActivity.open(context)
    }

    private fun handleAuthorLink(context: Context, data: Uri) {
        val slug = data.lastPathSegment
        // A missing or empty slug returns without opening any screen.
        if (slug.isNullOrEmpty()) return
        AuthorDetailActivity.open(context, slug, true)
    }

    private fun handlePublisherLink(context: Context, data: Uri) {
        val slug = data.lastPathSegment
        if (slug.isNullOrEmpty()) return
        // Opens the same detail screen as the author handler, but with false where that handler
        // passes true.
        AuthorDetailActivity.open(context, slug, false)
    }

    private fun handleCategoryLink(context: Context, data: Uri) {
        val slug = data.lastPathSegment
        val paths = data.pathSegments
        // Segment index 1 is the item type. For "/id/buku/kategori/novel-remaja" the segments are
        // [id, buku, kategori, novel-remaja], so type is "buku" and slug is "novel-remaja".
        val type = paths.getOrNull(1)
        if (slug.isNullOrEmpty() || type.isNullOrEmpty()) return

        // Builds a display name by turning hyphens into spaces and titlecasing each word's first
        // character, e.g. "novel-remaja" becomes "Novel Remaja".
        val name = slug.replace("-", " ").split(" ")
            .joinToString(separator = " ") { word -> word.replaceFirstChar { it.titlecase() } }
        val bundle = Bundle().apply {
            putParcelable(
                "discoverCategory",
                DiscoverNameSlug(name, slug)
            )
            putString("discoverItemType", type)
            // Book categories default to sorting by relevance and every other type to newest.
            if (ItemType.getType(type) == ItemType.BOOK) {
                putParcelable("defaultSortOption", CatalogSortOption.RELEVANCE)
            } else {
                putParcelable("defaultSortOption", CatalogSortOption.NEWEST)
            }
        }
        context.startActivity(
            Intent(context, SearchResultActivity::class.java).putExtras(bundle)
        )
    }

    private fun handleOfferLink(context: Context, data: Uri) {
        // A missing "query" parameter returns at once, and a value not listed below falls through
        // the when, so no screen opens.
        val offerQuery = data.getQueryParameter("query") ?: return
        when (offerQuery) {
            "free-ebook" -> {
                // Each branch passes a title, a section type and an optional item-type filter.
                // Only the free-ebook and editor-pick branches pass null for that filter.
                ShowAllOfferActivity.open(
                    context,
                    context.getString(DiscoverSectionIds.free_books_for_you),
                    DiscoverSectionType.FreeBooks,
                    null
                )
            }
            "editor-pick-offers" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(DiscoverSectionType.EditorChoicePickBook.title),
                    DiscoverSectionType.EditorChoicePickBook,
                    null
                )
            }
            "latest-newspaper" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(StringResources.text_today_news),
                    DiscoverSectionType.LatestItems,
                    ItemType.NEWSPAPER
                )
            }
            "latest-magazine" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(StringResources.text_new_magazine_in_this_month),
                    DiscoverSectionType.LatestItems,
                    ItemType.MAGAZINE
                )
            }
            "release-book-new" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(StringResources.text_new_release_books),
                    DiscoverSectionType.LatestItems,
                    ItemType.BOOK
                )
            }
            "top-magazine" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(DiscoverSectionType.MostPurchasedMagazine.title),
                    DiscoverSectionType.MostPurchasedMagazine,
                    ItemType.MAGAZINE
                )
            }
            "popular-books" -> {
                ShowAllOfferActivity.open(
                    context,
                    context.getString(DiscoverSectionType.MostPopularBook.title),
                    DiscoverSectionType.MostPopularBook,
                    ItemType.BOOK
                )
            }
        }
    }

    /**
     * Example: toSlug("/id/majalah/tempo/edisi", "/id/majalah") strips the prefix to
     * "/tempo/edisi", trims the leading slash and gives "tempo-edisi". If the prefix is not at the
     * start, ignoring case, the whole path is used.
     */
    fun toSlug(fullPath: String, prefix: String) =
        (if (fullPath.startsWith(prefix, true)) fullPath.substring(prefix.length) else fullPath)
            .trimStart('/').replace("/", "-")
}
