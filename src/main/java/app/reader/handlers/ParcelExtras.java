/*
 * Static helpers that read typed values out of Bundles and Intents and build text layout objects.
 * Each read helper passes a fixed key and an expected class to the class-typed getParcelable,
 * getParcelableArray, getParcelableArrayList or getParcelableExtra. These return null when the key
 * is missing, is mapped to null, or holds another type. Results come back as Object, Object[] or a
 * raw ArrayList, so every caller casts to what it expects. The text helpers only forward their
 * arguments to BoringLayout, LineBreakConfig and StaticLayout.Builder.
 */
package app.reader.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody;
import com.torberio.scoop.domain.model.catalog.CatalogViewSource;
import com.torberio.scoop.domain.model.collection.FilterCategory;
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel;
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType;
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType;
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType;
import com.torberio.scoop.domain.model.filter.CatalogSortOption;
import com.torberio.scoop.domain.model.filter.LibraryFilterParams;
import com.torberio.scoop.domain.model.filter.SearchFilterParam;
import com.torberio.scoop.domain.model.params.CheckoutParams;
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel;
import com.torberio.scoop.presentation.discovery.category.CategoryType;
import com.torberio.scoop.presentation.reader.core.model.NavigationItem;
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment;
import reader.highlight.HighlightAnnotation;

import java.util.ArrayList;

/**
 * Declared abstract and holding only static methods, so nothing here needs an instance.
 */
public abstract class ParcelExtras {
    public static Object getItemCollection(Bundle bundle) {
        return bundle.getParcelable("itemCollection", ItemCollectionUiModel.class);
    }

    public static Object getCatalogType(Bundle bundle) {
        return bundle.getParcelable("catalogType", CatalogType.class);
    }

    public static Object getLibraryFilterParams(Bundle bundle) {
        return bundle.getParcelable("params", LibraryFilterParams.class);
    }

    public static Object getReadingStreaks(Bundle bundle) {
        return bundle.getParcelable("streaks", ReadingStreaksUiModel.class);
    }

    /**
     * Wraps the flag bits in the ComponentInfoFlags type that the long-flag PackageManager queries
     * take.
     */
    public static PackageManager.ComponentInfoFlags defaultComponentInfoFlags() {
        // GET_META_DATA | MATCH_DISABLED_COMPONENTS
        return PackageManager.ComponentInfoFlags.of(640L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true for fallback line spacing and null for metrics, so a new Metrics object is
     * allocated on each call. The result is null when the text is not boring.
     */
    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDirection) {
        return BoringLayout.isBoring(text, paint, textDirection, true, null);
    }

    /**
     * Takes useFallbackLineSpacing before ellipsize, while the BoringLayout constructor expects it
     * last. Callers follow this helper's order, and the body reorders the arguments.
     */
    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int width,
            Layout.Alignment alignment,
            float spacingMultiplier,
            float spacingAddition,
            BoringLayout.Metrics metrics,
            boolean includePadding,
            boolean useFallbackLineSpacing,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, metrics,
                includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    /**
     * Reads the checkoutParams extra from an Intent, with the same null-on-missing-or-mismatch
     * rule as the Bundle helpers.
     */
    public static Object getCheckoutParams(Intent intent) {
        return intent.getParcelableExtra("checkoutParams", CheckoutParams.class);
    }

    public static Object getHighlightResultKey(Bundle bundle) {
        return bundle.getParcelable("result_key", HighlightAndNoteDialogFragment.HighlightResult.class);
    }

    /**
     * On a missing key the typed list lookup yields null, not an empty list, so callers must
     * handle null before iterating.
     */
    public static ArrayList getFilterCategories(Bundle bundle) {
        return bundle.getParcelableArrayList("categories", FilterCategory.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    /**
     * Reads args_nav_item, while getNavigationItems reads args_navigation_item. Each helper finds
     * only arrays stored under its own key.
     */
    public static Object[] getNavigationItem(Bundle bundle) {
        return bundle.getParcelableArray("args_nav_item", NavigationItem.class);
    }

    public static Object getValidatePaymentBody(Intent intent) {
        return intent.getParcelableExtra("key_validation_purchase", ValidatePaymentBody.class);
    }

    /**
     * The mode key is read as a HighlightAnnotation, so the writer must store that class there or
     * this returns null.
     */
    public static Object getMode(Bundle bundle) {
        return bundle.getParcelable("mode", HighlightAnnotation.class);
    }

    public static Object[] getNavigationItems(Bundle bundle) {
        return bundle.getParcelableArray("args_navigation_item", NavigationItem.class);
    }

    public static Object getItemType(Bundle bundle) {
        return bundle.getParcelable("itemType", ItemType.class);
    }

    public static Object getCategoryType(Bundle bundle) {
        return bundle.getParcelable("type", CategoryType.class);
    }

    public static Object getSectionType(Bundle bundle) {
        return bundle.getParcelable("sectionType", CatalogSectionType.class);
    }

    public static Object getSearchFilterParam(Bundle bundle) {
        return bundle.getParcelable("filterParams", SearchFilterParam.class);
    }

    /**
     * This helper and getFilterSortOption both return a CatalogSortOption, read from
     * defaultSortOption and filterSort respectively.
     */
    public static Object getDefaultSortOption(Bundle bundle) {
        return bundle.getParcelable("defaultSortOption", CatalogSortOption.class);
    }

    public static Object getPageViewSource(Bundle bundle) {
        return bundle.getParcelable("pageViewType", CatalogViewSource.class);
    }

    public static Object getFilterSortOption(Bundle bundle) {
        return bundle.getParcelable("filterSort", CatalogSortOption.class);
    }
}
