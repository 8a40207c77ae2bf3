/*
 * Holds ChangePasswordViewModel's fully qualified class name as a string key for lazily keyed map
 * bindings. The keepFieldType field references the class itself, so the type is retained together
 * with the string.
 */
package com.torberio.scoop.presentation.profile.changePassword.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    @KeepFieldType
    static ChangePasswordViewModel keepFieldType;
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel";
}
