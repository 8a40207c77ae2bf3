/*
 * Immutable ContentBlockTarget holding an anchor point, a character offset and length, a content
 * block and a spine document index, all fixed at construction.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockTarget
import com.telnetro.readingsystem.base.ContentBlockTargetAnchorPoint

internal class ContentBlockTargetImpl(
    override val anchorPoint: ContentBlockTargetAnchorPoint,
    override val charLength: Int,
    override val charOffset: Int,
    override val contentBlock: ContentBlock,
    override val readerDocumentIndexInSpine: Int
): ContentBlockTarget
