/*
 * Marks a download result where access was refused, with no payload.
 */
package com.torberio.scoop.presentation.library.item

internal data object AccessDenied : DownloadResult()
