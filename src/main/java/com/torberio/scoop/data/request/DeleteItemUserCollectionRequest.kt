/*
 * Request body that removes one item from a user collection; action defaults to "REMOVE".
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class DeleteItemUserCollectionRequest(
    @SerializedName("item_id")
    val itemId: Int,
    @SerializedName("action")
    val action: String = "REMOVE"
)
