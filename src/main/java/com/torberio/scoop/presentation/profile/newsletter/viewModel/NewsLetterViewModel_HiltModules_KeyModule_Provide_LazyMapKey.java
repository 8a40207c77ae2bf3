/*
 * Holds NewsLetterViewModel's qualified name as the string key for the key module's lazy class-key
 * map binding, avoiding a direct class reference.
 */
package com.torberio.scoop.presentation.profile.newsletter.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NewsLetterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel";
    /**
     * The annotated field keeps the referenced type so the name stays valid.
     */
    @KeepFieldType
    static NewsLetterViewModel keepFieldType;
}
