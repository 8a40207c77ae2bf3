/*
 * Shows the profile tab: a menu list whose rows depend on the login state, and a header filled
 * from the loaded profile. onViewCreated wires the views and observers. onResume asks the view
 * model to reload, which posts the login state first and the profile result after it. Menu and
 * header taps go through ProfileNavigation. A logout result shows a toast and restarts at
 * MainActivity.
 */
package com.torberio.scoop.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.reader.handlers.MultiActionCallback
import com.bumptech.glide.Glide
import com.torberio.scoop.StringResources
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.profile.UserProfileUiModel
import com.torberio.scoop.presentation.databinding.NewFragmentProfileBinding
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import androidx.fragment.app.viewModels

/**
 * The profile tab: the user's header (picture, name, e-mail, streak, days read, active package),
 * a login/register button when signed out, the menu and the app version.
 */
class ProfileFragment : Hilt_ProfileFragment() {
    val viewModel: ProfileViewModel by viewModels()
    /**
     * The binding exists only between onCreateView and onDestroyView. Reading binding outside that
     * window throws.
     */
    private var _binding: NewFragmentProfileBinding? = null
    val binding get() = _binding!!
    /**
     * Created with the fragment, so it outlives each view. Rows that carry settings open
     * ProfileSubMenuActivity. The logout callback here calls the view model directly, with no
     * confirmation dialog.
     */
    private val menuAdapter = ProfileOptionAdapter { option ->
        ProfileNavigation.open(requireActivity(), option, viewModel.userPreferences) { viewModel.logout() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewFragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvProfileMenu.adapter = menuAdapter
            // The version name is read from the app's own package info.
            tvVersion.text = requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName }
            btnLoginRegister.setOnClickListener { LoginActivity.start(requireContext()) }
            tvEditProfile.setOnClickListener {
                ProfileNavigation.open(requireActivity(), SubMenuType.EDIT_PROFILE, viewModel.userPreferences) {}
            }
            // The picture and the name share one listener class, told apart by its second
            // argument.
            ivProfilePicture.setOnClickListener(EditProfileClickListener(this, 0))
            llName.setOnClickListener(EditProfileClickListener(this, 1))
            tvSubscribe.setOnClickListener {
                ProfileNavigation.open(requireActivity(), SubMenuType.SUBSCRIPTION_PACKAGE, viewModel.userPreferences) {}
            }
        }
        // The shimmer shows for signed-in users until the profile result arrives. The menu is
        // rebuilt on every change; for example, false leaves only the newsletter row and help.
        viewModel.isLoggedIn.observe(viewLifecycleOwner) { loggedIn ->
            binding.llLoggedIn.setVisibleOrGone(loggedIn)
            binding.llNotLoggedIn.setVisibleOrGone(!loggedIn)
            binding.shimmerView.setVisibleOrGone(loggedIn)
            menuAdapter.submitList(ProfileMenus.forUser(loggedIn))
        }
        // Any result hides the shimmer. A success holds a UserProfileUiModel, because the view
        // model converts the profile before posting it. An error shows its message, or an empty
        // toast if there is none. Other states are ignored.
        viewModel.profile.observe(viewLifecycleOwner) { result ->
            binding.shimmerView.setVisibleOrGone(false)
            when (result) {
                is DomainResource.Success<*> -> showProfile(result.data as UserProfileUiModel)
                is DomainResource.Error -> showCustomToast(result.exception.message.orEmpty())
                else -> Unit
            }
        }
        // Every posted value shows the logout toast and restarts at MainActivity.
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            showCustomToast(getString(StringResources.text_success_logout))
            MainActivity.start(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the tab returns to the front, so changes made on the profile screens
        // appear.
        viewModel.loadProfile()
    }

    private fun showProfile(user: UserProfileUiModel) = with(binding) {
        // An empty first name falls back to the username.
        tvProfileName.text = user.firstName.ifEmpty { user.username }
        tvProfileEmail.text = user.email
        tvStreakCount.text = user.streakCount.toString()
        tvReadCount.text = user.readingCount.toString()
        ivStreak.isActivated = user.isStreakAchieved
        tvActivePackage.text = user.activeBuffetName
        tvExpiredTime.text = user.activeBuffetValidTo
        // The expiry line appears only with an active package; the subscribe button appears only
        // without one.
        tvExpiredTime.setVisibleOrGone(user.hasActiveBuffet)
        tvSubscribe.setVisibleOrGone(!user.hasActiveBuffet)
        // A new callback is made for each loaded profile, so a tap on the active package uses this
        // user.
        val packageClick = MultiActionCallback(user, this@ProfileFragment, this, 7)
        clActivePackage.setOnClickListener { packageClick(it) }
        // An empty URL skips loading, leaving whatever picture the view already shows.
        if (user.profileImageUrl.isNotEmpty()) {
            Glide.with(ivProfilePicture).load(user.profileImageUrl).circleCrop().into(ivProfilePicture)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment holds no views after they are destroyed. The
        // observers use viewLifecycleOwner and stop with the view.
        _binding = null
    }
}
