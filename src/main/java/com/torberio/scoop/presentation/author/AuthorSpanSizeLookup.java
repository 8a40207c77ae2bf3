/*
 * Span-size rule for the author catalog grid. Paged items take one cell, and the footer slot may
 * take the whole row.
 */
package com.torberio.scoop.presentation.author;

import androidx.paging.LoadStateAdapter;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import util.NumberUtils;

public final class AuthorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public AuthorSpanSizeLookup(AuthorDetailActivity activity,LoadStateAdapter adapter) {
	this.activity=activity;
	this.adapter=adapter;
	}

	public final AuthorDetailActivity activity;
	public final LoadStateAdapter adapter;
	// The footer right after the paged items spans the whole row.
	@Override
	public final int getSpanSize(int position) {
	AuthorDetailActivity authorDetailActivity;
			PagingDataAdapter pagingDataAdapter = (authorDetailActivity = this.activity).pagingAdapter;
			// The footer sits at the position equal to the paged item count. For example, with 20
			// paged items, position 20 is the footer.
			int last = position == NumberUtils.orZero(pagingDataAdapter != null ? Integer.valueOf(pagingDataAdapter.getItemCount()) : null) ? 1 : 0;
			int adapterHasItems = this.adapter.getItemCount() > 0 ? 1 : 0;
			// Full width applies only when the footer adapter has items. For example, with a span
			// count of 3, the footer takes all 3 cells.
			if (last!=0&&adapterHasItems!=0) {
				GridLayoutManager gridLayoutManager = authorDetailActivity.layoutManager;
				if (gridLayoutManager!=null)return gridLayoutManager.getSpanCount();
			}
			// Returned as well when there is no layout manager, so the lookup never fails.
			return 1;
	}
}
