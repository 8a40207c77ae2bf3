/*
 * Declares the read-only description of a publication that ReaderPublication exposes as
 * sourcePublication. It holds the metadata, the spine of content documents, the default layout and
 * a hash signature. It also holds the page progression direction and the flow, orientation and
 * spread behaviour the publication prefers.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.SyntheticSpreadBehavior

/**
 * A publication as its file describes it.
 */
interface Publication {
    val metadata: PublicationMetadata
    /**
     * Content documents in spine order; each ReaderDocument points back to one of these through
     * sourceContentDocument.
     */
    val spine: List<ContentDocumentData>
    val defaultLayout: ContentDocumentLayout
    val hashSignature: String
    val pageProgressionDirection: PageProgressionDirection
    val preferredFlowMode: ContentDocumentFlowMode
    val preferredOrientation: PublicationOrientation
    val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior
}
