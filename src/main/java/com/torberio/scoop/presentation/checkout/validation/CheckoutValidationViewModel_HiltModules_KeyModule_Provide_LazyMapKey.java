/*
 * Key-name holder for CheckoutValidationViewModel used by the key-module binding. The static field
 * typed to the ViewModel keeps that class reachable under the recorded string name.
 */
package com.torberio.scoop.presentation.checkout.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CheckoutValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static CheckoutValidationViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModel";
}
