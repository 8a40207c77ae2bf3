/*
 * Shows one of the store's web pages in a WebView, chosen by a SubMenuType extra. urlOf builds the
 * address from a fixed base plus a path, and titleOf picks the toolbar title. open starts the
 * activity with the type as the Parcelable extra "subMenu", and a missing extra falls back to the
 * privacy policy. The custom WebViewClient shows the progress bar while a page loads; because a
 * client is set, links the user follows load inside this WebView.
 */
package com.torberio.scoop.presentation.profile.webViewProfile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import bindings.BindingProvider
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityWebViewProfileBinding
import com.torberio.scoop.presentation.profile.BundleCompat
import com.torberio.scoop.presentation.profile.SubMenuType
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/** The store's web pages: privacy policy, terms and conditions, FAQ and about. */
class WebViewerActivity : Hilt_WebViewerActivity() {
    val binding by lazy { BindingProvider(this, 16).invoke() as ActivityWebViewProfileBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null extra falls back to PRIVACY_POLICY; a non-null value that is not a SubMenuType
        // throws ClassCastException.
        val type = BundleCompat.getSubMenuExtra(intent) as SubMenuType? ?: SubMenuType.PRIVACY_POLICY
        binding.tvToolbarTitle.setText(titleOf(type))
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.webViewClient = object : WebViewClient() {
            // Called for every page load, including links followed inside the WebView, so the bar
            // reappears for each navigation.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.setVisibleOrGone(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.setVisibleOrGone(false)
            }
        }
        binding.webView.loadUrl(urlOf(type))
    }

    companion object {
        private const val BASE_URL = "https://www.store.example"

        /**
         * TNC, FAQ and ABOUT_US get their own paths, and every other type, PRIVACY_POLICY
         * included, gets the privacy policy path.
         */
        fun urlOf(type: SubMenuType): String = BASE_URL + when (type) {
            SubMenuType.TNC -> "/terms-and-conditions"
            SubMenuType.FAQ -> "/faq"
            SubMenuType.ABOUT_US -> "/about-us"
            else -> "/privacy-policy"
        }

        /**
         * The branches match urlOf, so the title always names the page being loaded.
         */
        private fun titleOf(type: SubMenuType): Int = when (type) {
            SubMenuType.TNC -> StringResources.terms_and_conditions
            SubMenuType.FAQ -> StringResources.text_faq
            SubMenuType.ABOUT_US -> StringResources.text_about_gramedia
            else -> StringResources.text_privacy_policy
        }

        fun open(activity: Activity, type: SubMenuType) {
            // The cast makes putExtra take its Parcelable overload and throws ClassCastException
            // unless SubMenuType implements Parcelable.
            activity.startActivity(Intent(activity, WebViewerActivity::class.java).putExtra("subMenu", type as android.os.Parcelable))
        }
    }
}
