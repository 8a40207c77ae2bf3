/*
 * A post of the store's blog as the backend lists it; image and url are site-relative paths.
 */
package com.torberio.scoop.data.response.blog

import com.google.gson.annotations.SerializedName

data class BlogPostDto(
    @SerializedName("feature_image") val featureImage: String? = null,
    @SerializedName("meta_title") val metaTitle: String? = null,
    @SerializedName("meta_description") val metaDescription: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("url") val url: String? = null
)
