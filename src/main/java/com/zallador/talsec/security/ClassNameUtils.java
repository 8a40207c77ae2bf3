/*
 * Returns value minus the length of the given class's fully qualified name, as reported by
 * getName.
 */
package com.zallador.talsec.security;

public final class ClassNameUtils {
    public static int subtractClassNameLength(Class<?> cls, int value) {
        return value - cls.getName().length();
    }
}
