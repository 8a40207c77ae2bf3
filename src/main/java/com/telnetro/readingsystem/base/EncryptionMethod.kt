package com.telnetro.readingsystem.base

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.base.ResourceMetadata

/**
 * Decrypts the resources of a publication that its encryption entries name with this method.
 */
interface EncryptionMethod {
    /** The algorithm name that the publication's encryption entries use. */
    val name: String

    fun decrypt(data: ByteArray, metadata: ResourceMetadata, entry: XmlEncryptionEntry): ByteArray
}
