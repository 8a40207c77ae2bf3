/*
 * Adapts PublicationData to the Publication interface. The when chooses the EPUB or PDF metadata
 * wrapper by the data's subtype. Every other property is read from the data once, at construction.
 */
package app.pdf.publication

import app.publicationdata.PublicationData
import app.publicationdata.PublicationData.EpubPublication
import app.publicationdata.PublicationData.PdfPublication
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.SyntheticSpreadBehavior
import com.telnetro.readingsystem.base.Publication
import com.telnetro.readingsystem.base.PublicationMetadata

class PublicationImpl(publicationData: PublicationData) : Publication {
  /**
   * The when has no else branch, so it compiles only because the is checks cover every subtype of
   * a sealed PublicationData.
   */
  override val metadata: PublicationMetadata =
    when (publicationData) {
      is EpubPublication -> EpubPublicationMetadataImpl(publicationData.metadata)
      is PdfPublication -> PdfPublicationMetadataImpl(publicationData.metadata)
    }

  /**
   * Each value is stored as returned, and later reads of these properties do not consult
   * publicationData again.
   */
  override val spine = publicationData.spine
  override val defaultLayout: ContentDocumentLayout = publicationData.defaultLayout
  override val hashSignature: String = publicationData.hashSignature
  override val pageProgressionDirection: PageProgressionDirection = publicationData.pageProgressionDirection
  override val preferredFlowMode: ContentDocumentFlowMode = publicationData.preferredFlowMode
  override val preferredOrientation: PublicationOrientation = publicationData.preferredOrientation
  override val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior = publicationData.preferredSyntheticSpreadBehavior
}
