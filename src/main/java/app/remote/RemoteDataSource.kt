/*
 * Implements RemoteSource by holding a NetworkService supplied through an injected constructor.
 */
package app.remote

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject

class RemoteDataSource @Inject constructor(
    @JvmField val networkService: NetworkService
) : RemoteSource
