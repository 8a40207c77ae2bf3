/*
 * A clickable text span that opens the TNC page in WebViewerActivity, styled the same way as
 * PrivacyPolicySpan.
 */
package register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.profile.SubMenuType
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity
import androidx.core.content.ContextCompat as ColorCompat
import app.resources.ids.ColorResources

class TermsOfUseSpan(
    val activity: RegisterActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewerActivity.open(activity, SubMenuType.TNC)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        // The color is looked up from the activity each time the span is drawn, replacing the link
        // color that the base call set.
        ds.color = ColorCompat.getColor(activity, ColorResources.neutral_700)
    }
}
