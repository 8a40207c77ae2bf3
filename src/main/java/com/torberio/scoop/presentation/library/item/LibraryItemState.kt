/*
 * Library item states: progress with its maximum and time left, or a snackbar's image and title.
 */
package com.torberio.scoop.presentation.library.item

sealed class LibraryItemState {
    data class Progress(val progress:Int, val max:Int, val timeLeft:Int) : LibraryItemState()
    data class ShowSnackbar(val image:String, val title:String) : LibraryItemState()
}
