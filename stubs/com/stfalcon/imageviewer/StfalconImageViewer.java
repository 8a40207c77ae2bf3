/*
 * Stand-in for the unserved full-screen image viewer library (com.stfalcon.imageviewer): the
 * builder shows a full-screen dialog with a pager of the given images (loaded by the caller's
 * loader), starting at the given position, with the overlay view on top.
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

public class StfalconImageViewer<T> {
    /** Loads one image into its view. */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private final Builder<T> builder;
    private Dialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        MultiTouchViewPager pager = new MultiTouchViewPager(context);
        pager.setPageMargin(builder.imageMarginPixels);
        pager.setPadding(builder.containerPadding, builder.containerPadding, builder.containerPadding, builder.containerPadding);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                return builder.images.size();
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView, so unlike the library's viewer, whose pages can
                // be pinch-zoomed, these images cannot be zoomed.
                ImageView imageView = new ImageView(container.getContext());
                builder.imageLoader.loadImage(imageView, builder.images.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(builder.startPosition);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundColor);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            }
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(-1, -1));
        }
        // This dialog has no swipe-to-dismiss gesture, which the library's viewer has by default;
        // it closes only through dismiss() or, being a cancelable Dialog, on Back.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
            if (!builder.hiddenStatusBar) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private int backgroundColor = 0xFF000000;
        private int imageMarginPixels;
        private int containerPadding;
        private boolean hiddenStatusBar = true;
        private View overlayView;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images == null ? new ArrayList<>() : images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> withBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder<T> withImagesMargin(Context context, int dimenRes) {
            imageMarginPixels = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder<T> withContainerPadding(Context context, int dimenRes) {
            containerPadding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            hiddenStatusBar = hidden;
            return this;
        }

        public Builder<T> withOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.show();
            return viewer;
        }
    }
}
