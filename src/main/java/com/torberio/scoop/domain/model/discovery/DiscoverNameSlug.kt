/*
 * Pairs a name with a slug, both defaulting to empty strings; Parcelable.
 */
package com.torberio.scoop.domain.model.discovery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoverNameSlug(val name: String = "", val slug: String = "") : Parcelable
