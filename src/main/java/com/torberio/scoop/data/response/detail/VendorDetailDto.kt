/*
 * The publisher page data: name, icon and description.
 */
package com.torberio.scoop.data.response.detail

import com.google.gson.annotations.SerializedName

data class VendorDetailDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon_image_highres") val iconImageHigres: String? = null,
    @SerializedName("description") val description: String? = null
)
