/*
 * The kind of the remote data sources: a source that answers from the store's REST backend
 * through its Retrofit service (RemoteDataSource).
 */
package app.remote

interface RemoteSource
