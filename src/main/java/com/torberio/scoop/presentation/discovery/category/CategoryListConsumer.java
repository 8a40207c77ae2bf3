/*
 * Function1 callback that hands list values to CategoryTopicActivity's adapter and always returns
 * Unit.
 */
package com.torberio.scoop.presentation.discovery.category;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes each received list to the activity's adapter.
public final class CategoryListConsumer implements Function1 {

    public final CategoryTopicActivity activity;

    public CategoryListConsumer(CategoryTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value is ignored and the adapter keeps its current items; any other value is cast
        // to List without a check.
        if (value != null) {
            List list = (List) value;
            activity.getAdapter().submitList(list);
        }
        return Unit.INSTANCE;
    }
}
