/*
 * Stand-in for Firebase App Check's token type (see FirebaseAppCheck in this folder).
 */
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();

    public abstract long getExpireTimeMillis();
}
