/*
 * Dagger key class naming ShowAllOfferViewModel as a string for the lazy class-key map. Its typed
 * field keeps the class referenced through shrinking.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ShowAllOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Must stay equal to the view model's fully qualified class name, because the key is resolved
     * by this name.
     */
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModel";

    @KeepFieldType
    static ShowAllOfferViewModel keepFieldType;
}
