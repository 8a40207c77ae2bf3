/*
 * Holds the class name string that Dagger uses as the lazy map key for UserCollectionViewModel in
 * the binds module, plus a typed field that keeps that class reachable.
 */
package com.torberio.scoop.presentation.library.mycollection.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class UserCollectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static UserCollectionViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel";
}
