/*
 * Request body sending favorite category ids as a JSON list under "category_favorite".
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class FavoriteCategoriesRequest(
    @SerializedName("category_favorite")
    val categoryFavorite: List<Int>
)
