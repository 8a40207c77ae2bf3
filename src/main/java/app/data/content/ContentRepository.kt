package app.data.content

import com.torberio.scoop.data.remote.services.NetworkService
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Holds the network service and Gson the content flows use directly.
 */
class ContentRepository @Inject constructor(
    val networkService: NetworkService,
    val gson: Gson
): DataSource
