/*
 * One adapter that serves three roles, chosen by the object stored in target. With an
 * EventTransport it schedules billing log events. With a ToolbarMenuHost it forwards menu open and
 * close events to the window callback. With a BottomSheetBehavior it turns window insets into the
 * sheet's padding and margins. The flag field means something different in each role, and callers
 * must store a target whose type matches the method they call.
 */
package app.ui.sheet;

import event.TransportEvent;

import schedule.ScheduleCallback;

import transport.EventTransport;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.play_billing.L_2;
import com.google.android.gms.internal.play_billing.s2_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.M_2;
import com.google.android.material.internal.N_2;
import com.google.android.material.internal.O_2;

import graphics.InsetValues;

import actionbar.ToolbarMenuHost;

import windowinsets.InsetsType;
import windowinsets.WindowInsetsData;

import menu.MenuModel;
import menu.MenuPopup;
import menu.MenuPresenterCallback;

public final class BottomSheetCallbackAdapter implements M_2, MenuPresenterCallback {
    /**
     * In log a set flag means logging is skipped. In onCloseMenu it blocks re-entry while a close
     * is running. In f it turns on use of the bottom gesture inset.
     */
    public boolean flag;
    /**
     * Each method casts this field to the type it needs, so calling a method that does not match
     * the stored object throws ClassCastException.
     */
    public Object target;

    public void log(s2_2 event) {
        if (this.flag) {
            L_2.zzn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        // Any failure while scheduling is caught and only logged, so the caller never sees an
        // exception from logging.
        try {
            ((EventTransport) this.target).schedule(TransportEvent.ofData(event), new ScheduleCallback(1));
        } catch (Throwable unused) {
            L_2.zzn("BillingLogger", "logging failed.");
        }
    }

    @Override // menu.MenuPresenterCallback
    public void onCloseMenu(MenuModel menuModel, boolean closeAll) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        if (this.flag) {
            return;
        }
        // Guards against re-entering while the menu is being closed.
        this.flag = true;
        // The menu view and its presenter can each be null, and the popup is dismissed only when
        // it exists and is showing.
        ActionMenuView menuView = host.decorToolbar.toolbar.menuView;
        if (menuView != null) {
            androidx.appcompat.widget.a_2 presenter = menuView.t;
            if (presenter != null) {
                presenter.o();
                MenuPopup popup = presenter.u;
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss();
                }
            }
        }
        // The window callback is told the panel closed before the flag is cleared, so a close
        // triggered from inside that call returns early. Clearing the flag afterwards lets later
        // closes run.
        host.windowCallback.onPanelClosed(108, menuModel);
        this.flag = false;
    }

    @Override // com.google.android.material.internal.M_2
    public WindowInsetsData f(View view, WindowInsetsData insets, N_2 relativePadding) {
        // System bar insets drive the padding and margins, while the mandatory system gesture
        // insets are read only for their bottom value.
        int systemBarsType = InsetsType.systemBars();
        InsetValues systemBarInsets = insets.impl.getInsets(systemBarsType);
        int gesturesType = InsetsType.mandatorySystemGestures();
        InsetValues gestureInsets = insets.impl.getInsets(gesturesType);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        int insetTop = systemBarInsets.top;
        int insetRight = systemBarInsets.right;
        int insetLeft = systemBarInsets.left;
        // The top system bar inset is written to the behavior on every call, whichever padding
        // flags are set.
        bottomSheetBehavior.w = insetTop;
        boolean isLayoutRtl = O_2.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // When o is set, the bottom inset is stored in v and added to relativePadding.d. For
        // example, an inset of 48 with d of 16 gives a bottom padding of 64.
        if (bottomSheetBehavior.o) {
            paddingBottom = (bottomSheetBehavior.v = insets.getSystemWindowInsetBottom()) + relativePadding.d;
        }
        // In RTL layouts the sides swap: the left padding adds relativePadding.c instead of .a,
        // and the right padding uses .a instead of .c.
        if (bottomSheetBehavior.p) {
            paddingLeft = (isLayoutRtl ? relativePadding.c : relativePadding.a) + insetLeft;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isLayoutRtl ? relativePadding.a : relativePadding.c) + insetRight;
        }
        // A margin is written, and setLayoutParams called, only when a flagged margin differs from
        // the inset, so unchanged insets do not request a new layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean layoutChanged = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
            layoutChanged = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            layoutChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top;
            layoutChanged = true;
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding keeps its current value. Left, right and bottom use the computed values,
        // which stay at the view's current padding when their flag is off.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = this.flag;
        if (handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // S runs after the padding is applied whenever the bottom inset or the gesture inset may
        // have changed.
        if (bottomSheetBehavior.o || handleGestureInsets) {
            bottomSheetBehavior.S();
        }
        // The insets object is returned as received.
        return insets;
    }

    @Override // menu.MenuPresenterCallback
    public boolean onOpenSubMenu(MenuModel menuModel) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        // The window callback is told the menu opened, using the same feature id passed on close,
        // and the method always returns true.
        host.windowCallback.onMenuOpened(108, menuModel);
        return true;
    }
}
