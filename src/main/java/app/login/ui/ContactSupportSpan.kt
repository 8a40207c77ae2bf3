/*
 * A clickable text span that, when tapped, passes the login activity and the stored number to
 * contactSupportViaWhatsApp, and draws its text underlined in the neutral_700 color.
 */
package app.login.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ids.ColorResources
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.contactSupportViaWhatsApp

class ContactSupportSpan(private val activity: LoginActivity, private val whatsAppNumber: String) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        contactSupportViaWhatsApp(activity, whatsAppNumber)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass sets the paint's link color, and the lines below replace that color.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(activity, ColorResources.neutral_700)
    }
}
