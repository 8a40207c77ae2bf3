package com.telnetro.readingsystem.base


/**
 * Storage areas that the content of a publication keeps its data in.
 */
interface ReaderPublicationStorage {
    fun getStorageArea(type: ReaderPublicationStorageAreaType): ReaderPublicationStorageArea
    var sizeLimit: Int
}
