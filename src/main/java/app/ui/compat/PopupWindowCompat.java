/*
 * Stateless helpers: each acts only on the PopupWindow passed in and keeps nothing between calls.
 */
package app.ui.compat;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Static helpers over PopupWindow. The overlap-anchor and window-layout-type calls forward to
 * androidx.core.widget.PopupWindowCompat, while showAsDropDown calls the platform method directly.
 */
public abstract class PopupWindowCompat {
    public static boolean getOverlapAnchor(PopupWindow popupWindow) {
        return androidx.core.widget.PopupWindowCompat.getOverlapAnchor(popupWindow);
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return androidx.core.widget.PopupWindowCompat.getWindowLayoutType(popupWindow);
    }

    /**
     * With overlapAnchor true, the popup is drawn over its anchor view instead of below it;
     * getOverlapAnchor reads the same flag back.
     */
    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
        androidx.core.widget.PopupWindowCompat.setOverlapAnchor(popupWindow, overlapAnchor);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        androidx.core.widget.PopupWindowCompat.setWindowLayoutType(popupWindow, layoutType);
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown exists from API level 19, so this call
     * needs that level or later.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View view, int xOffset, int yOffset, int gravity) {
        popupWindow.showAsDropDown(view, xOffset, yOffset, gravity);
    }
}
