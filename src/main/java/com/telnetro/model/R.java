package com.telnetro.model;

public final class R {

    private R() {
    }
}
