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

import animation.AnimationMath;

import windowinsets.InsetsAnimation;
import windowinsets.InsetsType;
import windowinsets.WindowInsetsData;

/* Moves the view along with the keyboard while the IME animates. */
public class ImeTranslationCallback extends InsetsAnimation.Callback {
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

    @Override // windowinsets.InsetsAnimation.Callback
    public final void onEnd() {
        this.templateView.setTranslationY(0.0f);
    }

    @Override // windowinsets.InsetsAnimation.Callback
    public final void onPrepare() {
        int[] location = this.screenLocation;
        this.templateView.getLocationOnScreen(location);
        this.initialScreenY = location[1];
    }

    @Override // windowinsets.InsetsAnimation.Callback
    public final WindowInsetsData onProgress(WindowInsetsData insets, List list) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation insetsAnimation = (InsetsAnimation) it.next();
            // Only the first running animation whose type mask includes the IME drives the
            // translation, and the loop stops there.
            if ((insetsAnimation.impl.getTypeMask() & InsetsType.ime()) != 0) {
                this.templateView.setTranslationY(AnimationMath.lerp(this.translationY, 0, insetsAnimation.impl.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    @Override // windowinsets.InsetsAnimation.Callback
    public final InsetsAnimation.Bounds onStart(InsetsAnimation.Bounds bounds) {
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
