/*
 * The author page data: name, picture and a short description.
 */
package com.torberio.scoop.data.response.detail

import com.google.gson.annotations.SerializedName

data class AuthorDetailDto(
    @SerializedName("author") val author: Author? = null
) {
    data class Author(
        @SerializedName("name") val name: String? = null,
        @SerializedName("profile_pic_url") val profilePicUrl: String? = null,
        @SerializedName("meta") val meta: String? = null
    )
}
