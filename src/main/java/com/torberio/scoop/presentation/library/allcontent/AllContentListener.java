/*
 * Implements CollectionSectionListener while holding the AllContentFragment it was created for,
 * and adds no other behavior.
 */
package com.torberio.scoop.presentation.library.allcontent;

import collection.CollectionSectionListener;

/** Section listener bound to an {@link AllContentFragment}. */
public final class AllContentListener implements CollectionSectionListener {
  public final AllContentFragment fragment;

  public AllContentListener(AllContentFragment fragment) {
    this.fragment = fragment;
  }
}
