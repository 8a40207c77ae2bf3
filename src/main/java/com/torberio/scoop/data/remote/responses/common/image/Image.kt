/*
 * Carries an image link and title parsed from JSON; Parcelize generates the Parcelable code so it
 * can travel in Bundles.
 */
package com.torberio.scoop.data.remote.responses.common.image

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.epub.CommonUtils

@Parcelize
data class Image(
    @SerializedName("href")
    val href: String = CommonUtils.emptyString(),
    @SerializedName("title")
    val title: String = CommonUtils.emptyString()
) : Parcelable
