/*
 * Records CheckoutValidationViewModel's fully qualified name as the string key for a lazy
 * class-keyed map entry. The static field typed to that class keeps the class present under that
 * name.
 */
package com.torberio.scoop.presentation.checkout.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CheckoutValidationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static CheckoutValidationViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModel";
}
