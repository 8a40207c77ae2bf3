/*
 * Carries the details of one owned item as read-only values, with category names and slugs in
 * separate lists and the last read page and time.
 */
package com.torberio.scoop.domain.model.collection

data class ItemOwnedCollection(
        val itemId:Int,
        val name:String,
        val author:String,
        val slug:String,
        val brandSlug:String,
        val image:String,
        val thumbnail:String,
        val userId:Int,
        val brandId:Int,
        val editionCode:String,
        val isPremium:Boolean,
        val isAllowDownload:Boolean,
        val categoriesName: List<String>,
        val categoriesSlug: List<String>,
        val itemType:String,
        val contentType:String,
        val lastReadPage:Int,
        val lastReadTime:String,
        val selector:String
)
