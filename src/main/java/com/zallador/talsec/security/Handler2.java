/*
 * Holds a ContextHolder and an optional Reporter callback, and declares the Listener, Completion
 * and Reporter callback interfaces. Both fields are final, so they are fixed at construction.
 */
package com.zallador.talsec.security;

public class Handler2 {

    public interface Listener {
        void onMessage(String text);

        void onStart();
    }

    public interface Completion {
        void onFinished();

    }

    public interface Reporter {
        public String getName();

        public String getValue();

        public void setCode(int code);
    }


    public final ContextHolder holder;
    // referência ao callback (pode ser null)
    public final Reporter callback;

    public Handler2(ContextHolder handler) {
        this.holder = handler;
        // Without a callback, getCallback returns null, so callers must check for it.
        this.callback = null;
    }

    // construtor que aceita callback
    public Handler2(ContextHolder handler, Reporter callback) {
        this.holder = handler;
        this.callback = callback;
    }

    public ContextHolder getHolder() {
        return holder;
    }

    public Reporter getCallback() {
        return callback;
    }

}
