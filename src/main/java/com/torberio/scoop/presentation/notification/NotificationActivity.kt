/*
 * Inflates the inbox layout through view binding; open starts it with a plain intent, so it is
 * stacked on the caller's screen.
 */
package com.torberio.scoop.presentation.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torberio.scoop.databinding.ActivityNotificationBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The notification inbox reached from the store's toolbar; back closes it.
 */
@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    private lateinit var binding: ActivityNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Finishing returns to whichever screen is below it in the task.
        binding.ivBack.setOnClickListener { finish() }
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }
}
