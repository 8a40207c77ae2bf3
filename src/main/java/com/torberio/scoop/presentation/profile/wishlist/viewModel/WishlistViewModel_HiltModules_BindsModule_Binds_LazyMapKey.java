/*
 * Holds the WishlistViewModel class name as a string for a lazy class map key, with a field whose
 * declared type keeps that class referenced.
 */
package com.torberio.scoop.presentation.profile.wishlist.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WishlistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WishlistViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel";
}
