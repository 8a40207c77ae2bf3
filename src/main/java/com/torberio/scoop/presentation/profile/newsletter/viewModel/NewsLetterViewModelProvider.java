/*
 * Adds NewsLetterViewModel's lazy class key, mapped to true, to Hilt's view-model key set so that
 * it counts as an injectable view model.
 */
package com.torberio.scoop.presentation.profile.newsletter.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class NewsLetterViewModelProvider {
    @Provides
    @LazyClassKey(NewsLetterViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
