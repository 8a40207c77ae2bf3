/*
 * Runs ContentRepository's section flows against ScoopBackend and checks that each flow emits
 * exactly one ApiResult. repository builds a NetworkService on the refresh client with a
 * pass-through interceptor. names unwraps a successful result into the product names it carries.
 * The second test points a repository at an address whose server has already stopped, to get the
 * no-connection result.
 */
package app.data.content

import android.app.Application
import app.network.ApiClients
import backend.ScoopBackend
import com.google.gson.Gson
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import com.torberio.scoop.data.remote.services.NetworkService
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.NoInternet
import retrofit2.Response

/**
 * The store home's sections through ContentRepository and its flows against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {

    private fun repository(baseUrl: String): ContentRepository {
        val client = ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) })
        return ContentRepository(ApiClients.retrofit(client, baseUrl).create(NetworkService::class.java), Gson())
    }

    /**
     * result arrives as ApiResult<*>, so the casts are unchecked. A result that is not Success
     * fails with a ClassCastException rather than an assertion message.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(result: ApiResult<*>): List<String> =
        ((result as ApiResult.Success<*>).data as Response<WrapperOuterResponse<DetailProductResponse>>)
            .body()!!.data.results!!.map { it.name }

    @Test
    fun popularBooksAndTodaysNewspaper() = runBlocking {
        val backend = ScoopBackend().start()
        try {
            val repository = repository(backend.baseUrl)
            assertEquals("Laut Pagi", names(repository.getPopularBooks().toList().single()).first())
            // Order counts as well as content: the list must match element by element.
            assertEquals(listOf("Harian Kota 16 Desember 2026", "Harian Kota 1 Desember 2026"), names(repository.getTodayNews().toList().single()))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun unreachableServerGivesNoInternet() = runBlocking {
        val backend = ScoopBackend().start()
        val baseUrl = backend.baseUrl
        // Stopping the server after reading its baseUrl leaves an address with nothing listening.
        // No try/finally is needed, because nothing is left running.
        backend.stop()
        assertTrue(repository(baseUrl).getMagazineNewThisMonth().toList().single() is NoInternet)
    }
}
