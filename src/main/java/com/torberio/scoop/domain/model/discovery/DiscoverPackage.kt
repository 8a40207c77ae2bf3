/*
 * Describes a discovery package by name, slug, high-resolution image, media base URL and
 * PremiumPackageType; Parcelable, so it fits in a Bundle.
 */
package com.torberio.scoop.domain.model.discovery

import android.os.Parcelable
import com.torberio.scoop.domain.model.PremiumPackageType
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoverPackage(
    val name: String,
    val slug: String,
    val imageHighRes: String,
    val mediaBaseUrl: String,
    val packageType: PremiumPackageType
) : Parcelable
