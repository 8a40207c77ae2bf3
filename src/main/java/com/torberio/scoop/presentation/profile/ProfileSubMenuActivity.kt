/*
 * Shows the settings of the ProfileMenuItem passed as the "menu" extra, and finishes at once if
 * there is none. Taps go through ProfileNavigation with confirmLogout as the logout step, so
 * logging out needs a confirmation. For the account menu, it also observes the preview count and
 * delete result and starts the count load. Any logout result restarts the app at MainActivity in a
 * new task.
 */
package com.torberio.scoop.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityProfileSubMenuBinding
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog

/**
 * A sub-menu of the profile tab (the "menu" extra), e.g. the account settings with log out. The
 * account sub-menu also shows the stored previews and deletes them.
 */
class ProfileSubMenuActivity : Hilt_ProfileSubMenuActivity() {
    /**
     * The same view model class as the profile tab, but a separate instance scoped to this
     * activity.
     */
    val viewModel: ProfileViewModel by viewModels()
    val binding: ActivityProfileSubMenuBinding by lazy { ActivityProfileSubMenuBinding.inflate(layoutInflater) }
    /**
     * Read lazily from the intent. A null result makes onCreate finish.
     */
    private val menu: ProfileMenuItem? by lazy { BundleCompat.getMenuExtra(intent) as ProfileMenuItem? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // finish() returns Unit, so this closes the screen and leaves before any view is wired.
        val menu = menu ?: return finish()
        binding.tvTitlePage.setText(menu.title)
        // Unlike the profile tab, logout here first asks for confirmation.
        val adapter = ProfileOptionAdapter { option ->
            ProfileNavigation.open(this, option, viewModel.userPreferences, ::confirmLogout)
        }
        binding.rvMenuAction.adapter = adapter
        adapter.submitList(menu.settings)

        // Matched by name, because the row arrives as a parcelled copy rather than the same
        // object.
        val showPreviews = menu.name == ProfileMenus.account.name
        // Hidden until a count above zero arrives.
        binding.clPreview.setVisibleOrGone(false)
        if (showPreviews) {
            viewModel.previewCount.observe(this) { count ->
                binding.clPreview.setVisibleOrGone(count > 0)
                binding.tvPreviewDesc.text = getString(StringResources.content_preview_data, count)
            }
            binding.btnDeletePreview.setOnClickListener { confirmDeletePreviews() }
            val deleted = SubMenuStateObserver(this)
            viewModel.deletePreviewResult.observe(this) { deleted.invoke(it) }
            // Started after the observers are registered, for the account menu only.
            viewModel.loadPreviewCount()
        }
        viewModel.logoutResult.observe(this) { result ->
            if (result is DomainResource.Error) {
                showCustomToast(getString(StringResources.text_failed_logout))
            } else {
                showCustomToast(getString(StringResources.text_success_logout))
            }
            // The session is wiped before the server is asked, so the app starts over either way.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    private fun confirmLogout() {
        // Logout runs only from the right button. Cancel just closes the dialog.
        showInformationDialog(
            title = getString(StringResources.text_logout),
            description = getString(StringResources.text_alert_logout),
            leftButtonText = getString(StringResources.text_cancel),
            rightButtonText = getString(StringResources.text_logout),
            rightButtonClicked = { viewModel.logout() },
        )
    }

    private fun confirmDeletePreviews() {
        // Deletion runs only from the right button. The result comes back through
        // deletePreviewResult.
        showInformationDialog(
            title = getString(StringResources.delete_preview_title),
            description = getString(StringResources.delete_preview_desc),
            leftButtonText = getString(StringResources.text_cancel),
            rightButtonText = getString(StringResources.text_delete),
            rightButtonClicked = { viewModel.deletePreviews() },
        )
    }

    companion object {
        /**
         * subMenu defaults to null. The cast selects the Parcelable overload of putExtra.
         */
        fun start(context: Context, menu: ProfileMenuItem, subMenu: SubMenuType? = null) {
            context.startActivity(
                Intent(context, ProfileSubMenuActivity::class.java)
                    .putExtra("menu", menu)
                    .putExtra("subMenu", subMenu as android.os.Parcelable?)
            )
        }
    }
}
