package app.pdf.publication

import app.pdf.metadata.PdfPublicationMetadata2
import com.telnetro.readingsystem.base.PdfPublicationMetadata

/**
 * The metadata of a loaded PDF, as the engine sent it.
 */
internal class PdfPublicationMetadataImpl(val data: PdfPublicationMetadata2) : PdfPublicationMetadata
