/*
 * Extension helpers that seed a MutableLiveData, flatten a flow of lists into one list, and
 * observe LiveData through a wrapping ItemDialogListener.
 */
package app.epub

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.toList

/**
 * Common extension method to set default value to LiveData.
 */
fun <T> MutableLiveData<T>.defaultValue(value: T): MutableLiveData<T> = apply {
    this.value = value
}

/**
 * Suspends until the flow completes, and the emitted lists are joined in order: [1,2] then [3]
 * gives [1,2,3].
 */
suspend fun <T> Flow<List<T>>.flattenToList() =
    flatMapConcat { it.asFlow() }.toList()

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, ItemDialogListener(this, observer))
}
