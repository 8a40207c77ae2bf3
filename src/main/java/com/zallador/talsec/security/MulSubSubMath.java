/*
 * Returns a * b - c - d with int wrap-around on overflow.
 */
package com.zallador.talsec.security;

public final class MulSubSubMath {
    public static int multiplySubtractTwice(int a, int b, int c, int d) {
        return a * b - c - d;
    }
}
