/*
 * A Runnable posted to a screen's scroll view: kind 16 scrolls the forgot-password form so that
 * its Send button comes to the top edge once the keyboard has changed the layout.
 */
package runnables;

import androidx.core.widget.NestedScrollView;

import com.torberio.scoop.databinding.ActivityForgotPasswordBinding;

public final class BindingRunnable implements Runnable {
    public final Object binding;
    public final int kind;

    public BindingRunnable(Object binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ActivityForgotPasswordBinding forgotPassword = (ActivityForgotPasswordBinding) binding;
            NestedScrollView scrollView = forgotPassword.nestedScrollLayout;
            int top = forgotPassword.btnSend.getTop();
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
        }
    }
}
