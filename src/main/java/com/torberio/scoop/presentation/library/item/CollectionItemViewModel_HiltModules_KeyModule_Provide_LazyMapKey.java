/*
 * Holds the class name string that Dagger uses as the lazy map key for CollectionItemViewModel in
 * the key module, with a typed field that keeps that class reachable.
 */
package com.torberio.scoop.presentation.library.item;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static CollectionItemViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.library.item.CollectionItemViewModel";
}
