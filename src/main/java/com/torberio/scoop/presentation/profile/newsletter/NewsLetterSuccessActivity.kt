/*
 * Success screen whose only action hands MainActivity to startNewActivityAndClear.
 */
package com.torberio.scoop.presentation.profile.newsletter

import android.os.Bundle
import app.epub.startNewActivityAndClear
import bindings.BindingProvider
import com.torberio.scoop.databinding.ActivityNewsLetterSuccessBinding
import com.torberio.scoop.presentation.main.MainActivity

/** Subscribed: a message and a button back to the home page. */
class NewsLetterSuccessActivity : Hilt_NewsLetterSuccessActivity() {
    /**
     * Built by BindingProvider on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { BindingProvider(this, 14).invoke() as ActivityNewsLetterSuccessBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnHomepage.setOnClickListener { startNewActivityAndClear(MainActivity::class.java) }
    }
}
