/*
 * BlogRepository over GeneralDataSource: blog posts, the categories of a type and the publishers of
 * a category, mapped to the domain models; and the author and publisher pages (SlugMappingFunction
 * kinds 0 and 1 map them).
 */
package app.repository

import app.domain.repository.BlogRepository
import app.network.response.ApiResponseMapper
import app.owned.GeneralDataSource
import app.repository.ResponseMapper.toListVendorPublisher
import app.util.orZero
import com.torberio.scoop.data.response.blog.BlogPostDto
import com.torberio.scoop.data.response.detail.AuthorDetailDto
import com.torberio.scoop.data.response.detail.VendorDetailDto
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.VendorPublisher
import javax.inject.Inject

/**
 * Each load passes the data source's response to mapApiResponseToDomain with a lambda that builds
 * the domain models. Blog posts and categories turn a null list into an empty one before mapping.
 */
class VendorRepository @Inject constructor(
    private val dataSource: GeneralDataSource,
) : BlogRepository {

    /**
     * Every null text field of a post becomes an empty string, so a mapped post holds no nulls. A
     * post without a url keeps an empty url.
     */
    override suspend fun loadVendors(): DomainResource<List<GramediaBlogPost>> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getBlogPosts()) { list: List<BlogPostDto>? ->
            list.orEmpty().map {
                // Posts keep the order in which the response lists them.
                GramediaBlogPost(
                    featureImage = it.featureImage.orEmpty(),
                    metaTitle = it.metaTitle.orEmpty(),
                    metaDescription = it.metaDescription.orEmpty(),
                    publishedAt = it.publishedAt.orEmpty(),
                    url = it.url.orEmpty()
                )
            }
        }

    /**
     * A null id becomes 0 through orZero, and a null name or slug becomes an empty string.
     * imageUrl is always set to an empty string here.
     */
    override suspend fun loadItemsByType(type: ItemType): DomainResource<List<CategoryTopic>> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getCategories(type)) { list: List<DiscoverCategoryDto>? ->
            list.orEmpty().map { CategoryTopic(id = it.id.orZero(), name = it.name.orEmpty(), slug = it.slug.orEmpty(), imageUrl = "") }
        }

    /** A publisher's page by its slug. */
    suspend fun loadPublisherDetails(slug: String): DomainResource<AuthorVendorDetail> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getVendorDetail(slug)) { dto: VendorDetailDto ->
            SlugMappingFunction(slug, 1)(dto) as AuthorVendorDetail
        }

    /** An author's page by its slug. */
    suspend fun loadCatalog(slug: String): DomainResource<AuthorVendorDetail> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getAuthorDetail(slug)) { dto: AuthorDetailDto ->
            SlugMappingFunction(slug, 0)(dto) as AuthorVendorDetail
        }

    /**
     * Unlike the other list loaders, a null list is not replaced here. It is passed to
     * toListVendorPublisher, which takes a nullable receiver.
     */
    override suspend fun loadVendorPublishers(categoryId: Int): DomainResource<List<VendorPublisher>> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getCategoryVendorPublishers(categoryId)) { list: List<VendorPublisherDto>? ->
            list.toListVendorPublisher()
        }
}
