package com.telnetro.readingsystem.base



/**
 * What a content block points at.
 */
interface ContentBlockTarget {
    val anchorPoint: ContentBlockTargetAnchorPoint
    val charLength: Int
    val charOffset: Int
    val contentBlock: ContentBlock
    val readerDocumentIndexInSpine: Int
}
