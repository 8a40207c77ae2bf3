/*
 * Supplies three lazily computed values for CategoryTopicActivity from one Function0 class,
 * choosing the value by the id passed in. Each case reads only from the activity it holds.
 */
package com.torberio.scoop.presentation.discovery.category;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.torberio.scoop.presentation.databinding.ActivityCategoryTopicBinding;

import kotlin.jvm.functions.Function0;

import app.reader.handlers.ParcelExtras;

// Lazy values of CategoryTopicActivity: 0 = view binding, 1 = category type from the intent, other = adapter.
public final class CategoryTopicLazyProvider implements Function0 {

    public final CategoryTopicActivity activity;

    public final int id;

    public CategoryTopicLazyProvider(CategoryTopicActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                CategoryTopicActivity.Companion companion = CategoryTopicActivity.Companion;
                Object binding = ActivityCategoryTopicBinding.inflate(activity.getLayoutInflater());
                return binding;
            }

            case 1: {
                CategoryTopicActivity.Companion companion = CategoryTopicActivity.Companion;

                Bundle extras = activity.getIntent().getExtras();
                CategoryType type;

                if (extras != null) {
                    Parcelable parcelable;
                    // On API 33 and above the category type is read through ParcelExtras; older
                    // versions use the untyped getParcelable under the key "type" and check the
                    // type by hand.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) ParcelExtras.getCategoryType(extras);
                    }
                    else {
                        Parcelable stored = extras.getParcelable("type");
                        // Any stored value that is not a CategoryType becomes null instead of
                        // causing a ClassCastException.
                        parcelable = stored instanceof CategoryType ? (CategoryType) stored : null;
                    }

                    type = (CategoryType) parcelable;
                    if (type != null) {
                        return type;
                    }
                }

                // Fallback when the intent has no extras or no valid type. For example, an intent
                // without extras gives Category.
                type = CategoryType.Category;
                return type;
            }

            default: {
                CategoryTopicActivity.Companion companion = CategoryTopicActivity.Companion;
                CategoryTopicAdapter adapter = new CategoryTopicAdapter();
                adapter.setListener(activity);
                return adapter;
            }
        }
    }
}
