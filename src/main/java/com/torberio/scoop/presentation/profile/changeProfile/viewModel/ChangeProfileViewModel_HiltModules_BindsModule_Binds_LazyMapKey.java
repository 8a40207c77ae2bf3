/*
 * Stores ChangeProfileViewModel's fully qualified name as a string key for lazily keyed map
 * bindings. The keepFieldType field ties that string to the real class type.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ChangeProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    @KeepFieldType
    static ChangeProfileViewModel keepFieldType;
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel";
}
