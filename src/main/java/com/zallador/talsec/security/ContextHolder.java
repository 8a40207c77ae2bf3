package com.zallador.talsec.security;

import android.content.Context;

/** Holds the application context for the SDK's parts (the reporter's holder in Handler2). */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
