/*
 * Adds EmailVerificationViewModel's lazy class key to Hilt's view model key set. Only the key
 * matters.
 */
package com.torberio.scoop.presentation.auth.verification;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class EmailVerificationViewModelProvider {
	@Provides
	@HiltViewModelMap.KeySet
	@IntoMap
	@LazyClassKey(EmailVerificationViewModel.class)
	public static boolean provide() {
	// Marker value; the map entry's key is what registers the view model.
	return true;
	}
}
