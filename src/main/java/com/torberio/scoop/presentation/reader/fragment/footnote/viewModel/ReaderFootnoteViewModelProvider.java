/*
 * Marks ReaderFootnoteViewModel as a Hilt view model in the activity's set of view model keys.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ReaderFootnoteViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(ReaderFootnoteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
