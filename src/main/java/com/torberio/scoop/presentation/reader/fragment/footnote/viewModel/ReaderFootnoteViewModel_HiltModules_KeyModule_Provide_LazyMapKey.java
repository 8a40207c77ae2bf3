/*
 * Holds the class name under which ReaderFootnoteViewModel is keyed in Hilt's view model maps.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel";

  @KeepFieldType
  static ReaderFootnoteViewModel keepFieldType;
}
