/*
 * Extension helpers that observe LiveData from a Fragment, bound to its view lifecycle, or from an
 * AppCompatActivity, bound to the activity itself, skipping nulls or unwrapping Event contents
 * before calling the handler.
 */
package com.torberio.scoop.presentation.uikit.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <reified T : Any> Fragment.observeValue(source: LiveData<T>, crossinline function: (T) -> Unit) {
    // Null values are skipped, so the handler never receives null.
    source.observe(viewLifecycleOwner) { it?.let(function) }
}

inline fun <reified T : Any> Fragment.observeValueEvent(source: LiveData<Event<T>>, crossinline function: (T) -> Unit) {
    // The handler runs only when contentIfNotHandled is non-null.
    source.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let(function) }
}

inline fun <reified T : Any> AppCompatActivity.observeValue(source: LiveData<T>, crossinline function: (T) -> Unit) {
    source.observe(this) { it?.let(function) }
}

inline fun <reified T : Any> AppCompatActivity.observeValueEvent(source: LiveData<Event<T>>, crossinline function: (T) -> Unit) {
    source.observe(this) { it.contentIfNotHandled?.let(function) }
}

fun <T> Fragment.observeValueOnce(source: LiveData<T>, function: (T) -> Unit) {
    // An anonymous object, not a lambda, so that onChanged can pass itself to removeObserver.
    source.observe(this.viewLifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before calling function, so the handler runs at most once even if it updates
            // the source.
            source.removeObserver(this)
            function(value)
        }
    })
}

// Keeps the source active for the view's lifetime without reacting to its values.
fun <T> Fragment.observeSilently(source: LiveData<T>) {
    source.observe(viewLifecycleOwner) { }
}

fun <T> Fragment.observeRepeatableValueEvent(source: LiveData<Event<T>>, function: (T) -> Unit) {
    // Uses peekContent rather than contentIfNotHandled, so every non-null Event delivered reaches
    // the handler.
    source.observe(viewLifecycleOwner) { it?.let { function(it.peekContent()) } }
}
