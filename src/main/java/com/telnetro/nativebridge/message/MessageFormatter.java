/*
 * Exposes one static helper that joins two strings and a character.
 */
package com.telnetro.nativebridge.message;

public final class MessageFormatter {
    public static String format(String first, String second, char c) {
        return first + second + c;
    }
}
