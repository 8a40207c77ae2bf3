/*
 * Pairs whether a download is allowed with the name of the latest package.
 */
package com.torberio.scoop.domain.model

data class StatusItemCollection(
    val isAllowDownload: Boolean,
    val latestPackageName: String,
)
