package com.telnetro.readingsystem.base


/**
 * One storage area (local or session) of a publication.
 */
interface ReaderPublicationStorageArea {
    val type: ReaderPublicationStorageAreaType
    fun clear()
    fun getItem(key: String): String?
    fun getItems(): Map<String, String>
    fun removeItem(key: String)
    fun setItem(key: String, value: String)
    fun setItems(items: Map<String, String>)
    suspend fun setItemsAsync(items: Map<String, String>)
}
