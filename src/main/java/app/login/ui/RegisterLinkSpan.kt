/*
 * A tap on this span leaves login for registration by starting RegisterActivity and finishing the
 * login activity. Its text is underlined, and because the superclass styling is skipped, the
 * paint's color stays as it is.
 */
package app.login.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.login.LoginActivity

class RegisterLinkSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, RegisterActivity::class.java))
        activity.finish()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
