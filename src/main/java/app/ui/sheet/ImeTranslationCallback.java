/*
 * Keeps a view drawn at its old screen position and then eases it into its new one while the IME
 * animates. onPrepare records the view's screen Y before the layout change. onStart measures the
 * new Y and offsets the view back by the difference. onProgress shrinks that offset toward zero by
 * the animation fraction, and onEnd clears it. onStart depends on initialScreenY from onPrepare,
 * so the two must run in that order.
 */
package app.ui.sheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

/* Moves the view along with the keyboard while the IME animates. */
public class ImeTranslationCallback extends WindowInsetsAnimationCompat.Callback {
    public final View templateView;
    /**
     * Buffer reused by every getLocationOnScreen call, so the callbacks allocate no array.
     */
    public final int[] screenLocation = new int[2];
    public int initialScreenY;
    public int translationY;

    public ImeTranslationCallback(View view) {
        super(0);
        this.templateView = view;
    }

    @Override // WindowInsetsAnimationCompat.Callback
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        this.templateView.setTranslationY(0.0f);
    }

    @Override // WindowInsetsAnimationCompat.Callback
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        int[] location = this.screenLocation;
        this.templateView.getLocationOnScreen(location);
        this.initialScreenY = location[1];
    }

    @Override // WindowInsetsAnimationCompat.Callback
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat insetsAnimation = (WindowInsetsAnimationCompat) it.next();
            // Only the first running animation whose type mask includes the IME drives the
            // translation, and the loop stops there.
            if ((insetsAnimation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                this.templateView.setTranslationY(AnimationUtils.lerp(this.translationY, 0, insetsAnimation.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    @Override // WindowInsetsAnimationCompat.Callback
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        View view = this.templateView;
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        // For example, a view at Y 1200 before the layout change and 900 after gets a translation
        // of 300, so it is still drawn at 1200 when the animation starts.
        this.translationY = this.initialScreenY - location[1];
        view.setTranslationY(this.translationY);
        return bounds;
    }
}
