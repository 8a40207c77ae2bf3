/*
 * Lazily produces values for AuthorDetailActivity by kind. It either inflates the view binding,
 * computes the grid column count, or retries the paging adapter's failed load.
 */
package com.torberio.scoop.presentation.author;

import androidx.paging.PagingDataAdapter;

import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding;
import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;

import functions.ActionCallback;
import kotlin.Unit;

public final class AuthorDetailLazyProvider implements ActionCallback {
	public AuthorDetailLazyProvider(AuthorDetailActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	// 0: view binding, 1: grid column count, otherwise retries the paging load
	public final int kind;
	public final AuthorDetailActivity activity;
	@Override
	public final Object invoke() {
	switch (kind) {
	case 0: {
	final AuthorDetailActivity activity = this.activity;
			AuthorDetailActivity.Companion companion = AuthorDetailActivity.Companion;
			return ActivityAuthorDetailBinding.inflate(activity.getLayoutInflater());
	}
	case 1: {
	final AuthorDetailActivity activity = this.activity;
			AuthorDetailActivity.Companion companion = AuthorDetailActivity.Companion;
			// The column count is computed from the activity, so it depends on the current screen
			// at first use.
			return ViewExtensionKt.calculateNumberOfGridColumn(activity);
	}
	default: {
	final AuthorDetailActivity activity = this.activity;
			PagingDataAdapter pagingDataAdapter = activity.pagingAdapter;
			// The retry is skipped when the paging adapter is not yet set, but Unit is still
			// returned.
			if (pagingDataAdapter != null) {
				pagingDataAdapter.retry();
			}
			// This branch returns Unit because it is an action rather than a value.
			return Unit.INSTANCE;
	}
	}
	}
}
