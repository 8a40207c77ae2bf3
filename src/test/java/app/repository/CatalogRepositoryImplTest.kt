package app.repository

import android.app.Application
import app.mapper.CatalogItemMapper
import app.network.ApiClients
import backend.ScoopBackend
import com.torberio.scoop.data.service.CatalogService
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.owned.CatalogRepository as CatalogDataSource

/**
 * Catalog reads through CatalogRepositoryImpl -> CatalogRepository -> CatalogService against the
 * backend stand-in's catalog.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogRepositoryImplTest {

    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    private val repository by lazy {
        val client = ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) })
        val service = ApiClients.retrofit(client, backend.baseUrl).create(CatalogService::class.java)
        CatalogRepositoryImpl(CatalogDataSource(service), CatalogItemMapper())
    }

    @Test
    fun productDetailWithPricesAndPublisher() = runBlocking {
        val detail = (repository.fetchProductDetail("101") as DomainResource.Success).data
        assertEquals("Laut Pagi", detail.name)
        assertEquals(49000.0, detail.discountPriceIdr, 0.0)
        assertEquals("penerbit-sinar", detail.vendorSlug)
        assertTrue(repository.fetchProductDetail("999") !is DomainResource.Success)
    }

    @Test
    fun recommendationsOfACategoryAndPremiumPackages() = runBlocking {
        val items = (repository.searchItems("fiksi", ItemType.BOOK) as DomainResource.Success).data
        assertEquals(listOf(101), items.map { it.itemId })
        assertTrue(items.single().isPremium)
        val packages = (repository.fetchPremiumPackages() as DomainResource.Success).data
        assertEquals(listOf(69000.0, 99000.0), packages.map { it.discountPriceIdr })
    }
}
