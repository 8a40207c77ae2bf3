/*
 * Gson request body that sends a list of integer IDs under collection_ids.
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class UpdateUserCollectionRequest(@SerializedName("collection_ids") val ids: List<Int> )
