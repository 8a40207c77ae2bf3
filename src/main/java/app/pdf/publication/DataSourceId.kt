package app.pdf.publication

/**
 * The id under which the engine storage keeps what a publication is read from: a random access
 * data source (ClientRequest) or a resource provider (ClientFailure). Both kinds share one
 * counter, so their ids never collide.
 */
sealed class DataSourceId {
    abstract val id: Int

    data class ClientRequest(override val id: Int) : DataSourceId()

    data class ClientFailure(override val id: Int) : DataSourceId()
}
