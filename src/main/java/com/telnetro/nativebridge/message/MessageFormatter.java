/*
 * Exposes one static helper that passes two strings and a character on to V_2.j and returns its
 * string result.
 */
package com.telnetro.nativebridge.message;

import androidx.collection.V_2;

public final class MessageFormatter {
    public static String format(String first, String second, char c) {
        return V_2.j(first, second, c);
    }
}
