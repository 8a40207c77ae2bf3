/*
 * Keeps ChangeProfileViewModel's class name as a string key for the lazy key module binding. The
 * typed keepFieldType field retains the class alongside that name.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    @KeepFieldType
    static ChangeProfileViewModel keepFieldType;
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel";
}
