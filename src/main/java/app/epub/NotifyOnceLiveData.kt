package app.epub

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Live Data implementation that ensure the observer will possibly notify.
 */
class NotifyOnceLiveData : MediatorLiveData<Any?>() {
    /**
     * Drops the value LiveData replays on subscribe, since pending is still false then. Only
     * values set later reach the wrapped observer.
     */
    private class PendingObserver(val observer: Observer<in Any?>) : Observer<Any?> {
        var pending = false
        override fun onChanged(o: Any?) {
            if (pending) {
                pending = false
                observer.onChanged(o)
            }
        }
    }

    /**
     * Holds the wrappers, not the caller's observers, so setValue and postValue can arm each one.
     */
    private val observers = ArraySet<Observer<*>>()

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in Any?>,
    ) {
        val internalObserver = PendingObserver(observer)
        observers.add(internalObserver)
        super.observe(owner, internalObserver)
    }

    override fun observeForever(observer: Observer<in Any?>) {
        val internalObserver = PendingObserver(observer)
        observers.add(internalObserver)
        super.observeForever(internalObserver)
    }

    @SuppressWarnings("unchecked")
    override fun removeObserver(observer: Observer<in Any?>) {
        // Accepts either a wrapper or the caller's original observer; the loop finds the wrapper
        // that belongs to the original.
        if (observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next() as PendingObserver
            val originalObserver = wrapper.observer
            if (originalObserver == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    /**
     * Arms every wrapper before delivery, so each observer gets this value once.
     */
    override fun setValue(t: Any?) {
        for (observer in observers) {
            (observer as PendingObserver).pending = true
        }
        super.setValue(t)
    }

    override fun postValue(value: Any?) {
        for (observer in observers) {
            (observer as PendingObserver).pending = true
        }
        super.postValue(value)
    }
}
