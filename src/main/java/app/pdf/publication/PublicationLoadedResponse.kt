package app.pdf.publication

import app.publicationdata.PublicationData
import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.readingsystem.base.ReaderPublicationData

/**
 * Carries two ids: a numeric publicationId and a separate resourceAccessId of type DataSourceId.
 */
data class PublicationLoadedResponse(
  val publicationId: Int,
  val resourceAccessId: DataSourceId,
  val readerPublicationData: ReaderPublicationData,
  val publicationData: PublicationData,
  val encryptionEntries: List<XmlEncryptionEntry>,
)
