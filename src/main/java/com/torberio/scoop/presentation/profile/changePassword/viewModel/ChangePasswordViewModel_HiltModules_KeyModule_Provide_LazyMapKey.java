/*
 * Carries ChangePasswordViewModel's class name as a string map key for the lazy key module
 * binding. The typed keepFieldType field keeps the class reachable alongside that name.
 */
package com.torberio.scoop.presentation.profile.changePassword.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    @KeepFieldType
    static ChangePasswordViewModel keepFieldType;
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel";
}
