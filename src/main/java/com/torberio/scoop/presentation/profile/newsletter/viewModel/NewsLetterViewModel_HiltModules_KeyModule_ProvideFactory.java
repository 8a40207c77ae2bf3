/*
 * Dagger Factory for the Boolean key-set entry of NewsLetterViewModel. get() boxes the result of
 * NewsLetterViewModelProvider.provide, which always returns true. create() returns one shared
 * instance, since the factory holds no state.
 */
package com.torberio.scoop.presentation.profile.newsletter.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class NewsLetterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * Holder idiom: the instance is built when InstanceHolder is first touched through
         * create(), and class initialisation makes that thread-safe without locks.
         */
        static final NewsLetterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsLetterViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static NewsLetterViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return NewsLetterViewModelProvider.provide();
    }
}
