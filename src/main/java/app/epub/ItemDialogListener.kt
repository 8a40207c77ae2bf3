package app.epub

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Hands the first value on to [observer] and stops observing [liveData]. */
class ItemDialogListener<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>,
) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        observer.onChanged(value)
    }
}
