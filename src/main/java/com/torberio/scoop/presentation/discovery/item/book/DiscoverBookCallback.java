/*
 * Implements b_2 and stores the DiscoverBookFragment it was built with, and declares no methods of
 * its own.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import U5.b_2;

public final class DiscoverBookCallback implements b_2 {
    public final DiscoverBookFragment fragment;

    public DiscoverBookCallback(DiscoverBookFragment discoverBookFragment) {
        this.fragment = discoverBookFragment;
    }

}
