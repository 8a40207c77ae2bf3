/*
 * Declares a minimal string store: put saves a value under a key, get reads it back.
 */
package com.zallador.talsec.security;

public interface KeyValueStore {
    void put(final String key, final String value);
    String get(final String key);
}
