/*
 * A clickable text span that opens the privacy policy page in WebViewerActivity and draws its text
 * underlined in the neutral_700 color.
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

class PrivacyPolicySpan(
    val activity: RegisterActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewerActivity.open(activity, SubMenuType.PRIVACY_POLICY)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling first, so the underline and color set
        // next override it.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ColorCompat.getColor(activity, ColorResources.neutral_700)
    }
}
