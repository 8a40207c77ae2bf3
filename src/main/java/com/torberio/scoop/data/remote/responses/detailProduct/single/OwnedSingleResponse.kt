/*
 * Gson fills this class from JSON for a single owned item, mapping snake_case keys such as
 * issue_number and release_date onto camelCase properties. It nests one Brand and two Image
 * objects, for the image and the thumbnail.
 */
package com.torberio.scoop.data.remote.responses.detailProduct.single

import com.torberio.scoop.data.remote.responses.common.brand.Brand
import com.torberio.scoop.data.remote.responses.common.image.Image
import com.google.gson.annotations.SerializedName

/**
 * Gson does not run Kotlin's null checks, so a key missing from the JSON leaves a non-null
 * property null at runtime.
 */
data class OwnedSingleResponse(
    @SerializedName("age_classification")
    val ageClassification: String,
    @SerializedName("brand")
    val brand: Brand,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("edition_code")
    val editionCode: String,
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: Image,
    @SerializedName("issue_number")
    val issueNumber: String,
    @SerializedName("item_type")
    val itemType: String,
    @SerializedName("release_date")
    val releaseDate: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("thumbnail")
    val thumbnail: Image,
    @SerializedName("title")
    val title: String
)
