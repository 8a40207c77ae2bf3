/*
 * Registers AuthorDetailViewModel's lazy class key in Hilt's view model key set.
 */
package com.torberio.scoop.presentation.author;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class AuthorDetailViewModelProvider {
	@Provides
	@HiltViewModelMap.KeySet
	@IntoMap
	@LazyClassKey(AuthorDetailViewModel.class)
	public static boolean provide() {
	// Marker value only; the key registers the view model.
	return true;
	}
}
