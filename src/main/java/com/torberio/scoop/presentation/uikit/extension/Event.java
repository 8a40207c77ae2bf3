package com.torberio.scoop.presentation.uikit.extension;

/**
 * A value handed through LiveData that is acted on once: the first getContentIfNotHandled returns
 * it and marks it handled, later calls return null. peekContent returns it either way.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
