/*
 * Returns a - b - c + d with int wrap-around; EventReporter's byte transform uses it to compute a
 * loop bound.
 */
package com.zallador.talsec.security;

public final class SubAddMath {
    public static int subtractAdd(int a, int b, int c, int d) {
        return a - b - c + d;
    }
}
