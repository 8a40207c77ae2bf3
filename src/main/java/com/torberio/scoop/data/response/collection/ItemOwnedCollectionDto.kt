/*
 * Holds one owned collection item as Gson reads it from JSON, with keys bound by @SerializedName
 * rather than by property names. Most fields are nullable with null defaults, and image, thumbnail
 * and category nest small objects defined in the same class.
 */
package com.torberio.scoop.data.response.collection

import com.google.gson.annotations.SerializedName

/**
 * Only brandId has no default. On the JVM, Kotlin then creates no no-arg constructor, so Gson
 * builds the object without one. Missing keys then become null, or 0 for brandId, rather than
 * taking the declared defaults.
 */
data class ItemOwnedCollectionDto(
    @SerializedName("content_type")
    val contentType: String? = null,
    @SerializedName("edition_code")
    val editionCode: String? = null,
    @SerializedName("image")
    val image: Image? = null,
    @SerializedName("isAllowDownload")
    val isAllowDownload: Boolean? = null,
    @SerializedName("isPremium")
    val isPremium: Boolean? = null,
    @SerializedName("issue_number")
    val issueNumber: String? = null,
    @SerializedName("item_id")
    val itemId: Int? = null,
    @SerializedName("item_name")
    val itemName: String? = null,
    @SerializedName("item_type")
    val itemType: String? = null,
    @SerializedName("last_read_page")
    val lastReadPage: Int? = null,
    @SerializedName("source_url")
    val sourceUrl: String? = null,
    @SerializedName("selector")
    val selector: String? = null,
    @SerializedName("last_read_time")
    val lastReadTime: String? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("brand_slug")
    val brandSlug: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail? = null,
    @SerializedName("user_buffet_id")
    val userBuffetId: Int? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("category")
    val category: List<Category>? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("brand_id")
    val brandId: Int,
) {
    // Wraps the cover link found under the image key's href field.
    data class Image(
        @SerializedName("href")
        val href: String? = null,
    )

    // Same href shape as Image, read from the thumbnail key.
    data class Thumbnail(
        @SerializedName("href")
        val href: String? = null,
    )

    // One entry of the category array, carrying a slug and a display name.
    data class Category(
        @SerializedName("slug")
        val slug: String? = null,
        @SerializedName("name")
        val name: String? = null,
    )
}
