/*
 * Keeps the WishlistViewModel class name as a string key, with a field typed as that class so the
 * named class stays referenced.
 */
package com.torberio.scoop.presentation.profile.wishlist.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WishlistViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel";
}
