package com.telnetro.readingsystem.listener

/**
 * Registered with the reader; no event of this kind is dispatched to it from the native side.
 */
interface OnPointerEventListener
