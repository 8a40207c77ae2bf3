/*
 * Dagger Factory for StreakReminderViewModel's Boolean key-set entry. get() boxes
 * StreakReminderViewModelProvider.provide, which always yields true. create() hands back one
 * stateless shared instance, so callers never build their own.
 */
package com.torberio.scoop.presentation.profile.reminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class StreakReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * Built lazily on first use of create(), and class initialisation guarantees a single
         * instance across threads.
         */
        static final StreakReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreakReminderViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static StreakReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return StreakReminderViewModelProvider.provide();
    }
}
