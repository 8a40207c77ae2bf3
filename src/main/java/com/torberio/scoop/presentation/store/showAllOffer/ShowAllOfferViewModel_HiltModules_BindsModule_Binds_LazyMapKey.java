/*
 * Dagger key class holding ShowAllOfferViewModel's fully qualified name as a string. A field typed
 * as that view model keeps the class from being removed by shrinking.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ShowAllOfferViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * This string must exactly match the view model class name, since the map entry is looked up
     * by name.
     */
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModel";

    @KeepFieldType
    static ShowAllOfferViewModel keepFieldType;
}
