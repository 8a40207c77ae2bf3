/*
 * Holds the blog repository and rewrites each loaded post so its image and page paths become
 * absolute addresses and its publish date becomes display text.
 */
package app.collection.mapping

import app.domain.repository.BlogRepository
import extensions.toFormattedDate
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import javax.inject.Inject

class BlogPostsUseCase @Inject constructor(
    val repository: BlogRepository,
) {
    fun mapDomainUi(result: List<GramediaBlogPost>): List<GramediaBlogPost> {
        return result.map {
            // Image and URL paths are appended verbatim to fixed prefixes, and a date that fails
            // formatting falls back to an empty string.
            GramediaBlogPost(
                featureImage = "https://images.store.example/rs:fit:576:0/plain/https://www.store.example${it.featureImage}",
                metaTitle = it.metaTitle,
                metaDescription = it.metaDescription,
                publishedAt = it.publishedAt.toFormattedDate() ?: "",
                url = "https://www.store.example/blog${it.url}",
            )
        }
    }
}
