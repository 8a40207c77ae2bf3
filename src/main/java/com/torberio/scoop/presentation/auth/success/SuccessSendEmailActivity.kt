/*
 * Shows the message after an e-mail was sent. start() puts the text into the "message" extra, and
 * onCreate shows it in place of the layout's default description when the extra is present. The
 * check-e-mail button is wired to a ClickListener.
 */
package com.torberio.scoop.presentation.auth.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.ClickListener
import com.torberio.scoop.presentation.databinding.ActiviitySuccessSendEmailBinding

/** Shown after a reset e-mail went out: the message, and a button that opens the mail app. */
class SuccessSendEmailActivity : AppCompatActivity() {
    lateinit var binding: ActiviitySuccessSendEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is lateinit, so reading it before this assignment throws.
        binding = ActiviitySuccessSendEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, the layout's own description text stays.
        intent.getStringExtra(EXTRA_MESSAGE)?.let { binding.tvDesc.text = it }
        binding.btnCheckEmail.setOnClickListener(ClickListener(this, 6))
    }

    companion object {
        const val EXTRA_MESSAGE = "message"

        fun start(activity: Activity, message: String) {
            activity.startActivity(Intent(activity, SuccessSendEmailActivity::class.java).putExtra(EXTRA_MESSAGE, message))
        }
    }
}
