/*
 * Returns a * b + c - d with int wrap-around on overflow.
 */
package com.zallador.talsec.security;

public final class MulAddSubMath {
    public static int multiplyAddSubtract(int a, int b, int c, int d) {
        return a * b + c - d;
    }}
