/*
 * Stores NewsLetterViewModel's fully qualified name as a string key for a lazy class-key map
 * entry, so the class need not be loaded just to build the key.
 */
package com.torberio.scoop.presentation.profile.newsletter.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NewsLetterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel";
    /**
     * Keeps the field's type so the named class remains present.
     */
    @KeepFieldType
    static NewsLetterViewModel keepFieldType;
}
