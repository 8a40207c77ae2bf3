package app.audio.segments

import androidx.media3.datasource.DataSource

/**
 * The data sources of the sources a session's player adds after its segments. Kind 0 reads the
 * embedded silence ([AudioPlayerSession.createSourceFactory]).
 */
class SegmentDataSourceFactory(private val kind: Int) : DataSource.Factory {
    override fun createDataSource(): DataSource = when (kind) {
        0 -> AudioPlayerSession.createSourceFactory()
        else -> throw IllegalArgumentException("No data source of kind $kind")
    }
}
