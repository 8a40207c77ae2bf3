/*
 * Registers DetailProductViewModel's lazy class key in Hilt's view model key set.
 */
package com.torberio.scoop.presentation.detailProduct;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class DetailProductViewModelProvider {
	@Provides
	@HiltViewModelMap.KeySet
	@IntoMap
	@LazyClassKey(DetailProductViewModel.class)
	public static boolean provide() {
	// Marker value only; the key registers the view model.
	return true;
	}
}
