/*
 * Wraps a slug and a numeric kind as a one-argument function. Kinds 0 and 1 turn author or vendor
 * detail responses into AuthorVendorDetail with a share URL ending in the slug. Kinds 2 and 3
 * combine the slug with a string, and any other kind runs a StatementCallback with the slug.
 */
package app.repository

import com.torberio.scoop.data.response.detail.AuthorDetailDto
import com.torberio.scoop.data.response.detail.VendorDetailDto
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import database.StatementCallback
import app.util.orDash

class SlugMappingFunction(private val slug: String, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val item = it as AuthorDetailDto
                AuthorVendorDetail(
                    name = item.author?.name ?: "",
                    image = item.author?.profilePicUrl ?: "",
                    about = item.author?.meta.orDash(),
                    shareUrl = "https://ebooks.example/id/penulis/" + slug
                )
            }
            1 -> {
                val item = it as VendorDetailDto
                AuthorVendorDetail(
                    name = item.name ?: "",
                    image = item.iconImageHigres ?: "",
                    about = item.description.orDash(),
                    shareUrl = "https://ebooks.example/id/buku/penerbit/" + slug
                )
            }
            2 -> {
                if ((it as kotlin.String).isBlank()) {
                    // Blank input returns the slug only when the input is strictly shorter; slug
                    // "ab" with three spaces returns the spaces.
                    if (it.length < slug.length) slug else it
                } else {
                    slug + it
                }
            }
            3 -> {
                (slug).plus((it as kotlin.String))
            }
            else -> {
                (it as StatementCallback).execute(slug)
                // The callback's own result is discarded and Unit returned.
                Unit
            }
        }
    }
}
