/*
 * Shows the library screen in one of three modes chosen from the user repository: a login and
 * register prompt when not authenticated, a four-slide onboarding pager on a first visit, or the
 * tabbed library with all content and my collection. onCreateView inflates the binding that every
 * later step goes through. onViewCreated, like the result of login or register, runs
 * bindLibraryState to pick the mode. One viewPager serves both the onboarding slides and the two
 * library tabs, and the layout groups are toggled so that only one mode shows at a time, while
 * updateDotIndicator keeps the four dots in step with the slide.
 */
package com.torberio.scoop.presentation.library.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.FragmentLibraryNewBinding
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.dot.CustomDotView
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import library.onboarding.OnboardingClickListener
import library.onboarding.OnboardingImageAdapter
import library.onboarding.OnboardingPageCallback
import pager.LibraryPagerAdapter
import app.user.UserRepository
import javax.inject.Inject

@AndroidEntryPoint
class NewLibraryFragment : Hilt_NewLibraryFragment() {

    /**
     * Held only between onCreateView and onDestroyView; once it is cleared, the ?. calls elsewhere
     * do nothing.
     */
    private var binding: FragmentLibraryNewBinding? = null


    @Inject
    lateinit var userPref: UserRepository

    /**
     * Filled with four dots when onboarding is shown, and dot i stands for slide i.
     */
    var dotViews: MutableList<CustomDotView> = mutableListOf()
    var currentPage = 0
    /**
     * Registered as a field because Android requires registration before the fragment is started.
     * The callback ignores the result code and re-runs the mode choice, so any return from login
     * or register redraws the screen.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            bindLibraryState()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLibraryNewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed,
        // since the fragment itself may outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLibraryState()
    }

    fun bindLibraryState() {
        // Without authentication the login prompt shows; otherwise checkFirstTime chooses between
        // onboarding and tabs.
        if (userPref.isAuthenticated()) {
            // runBlocking holds the calling thread until the suspending check returns, so the
            // branch below has its answer at once.
            val result = runBlocking { userPref.checkFirstTime() }
            if (result) {
                binding?.apply {
                    groupMainUiLibrary.setGone()
                    clOnboarding.setVisible()
                }
                // If the user is new, show onboarding image
                binding?.apply {
                    groupLayoutRequireLogin.setGone()
                    viewPager.setVisible()
                }
                // One dot per slide below; the two lists need the same length, or a slide has no
                // indicator.
                dotViews = listOf(
                    CustomDotView(requireContext()),
                    CustomDotView(requireContext()),
                    CustomDotView(requireContext()),
                    CustomDotView(requireContext())
                ).toMutableList()
                // Setup ViewPager
                val onboardingAdapterImage = listOf<Int>(
                    R.drawable.ic_library_slide_1,
                    R.drawable.ic_library_slide_2,
                    R.drawable.ic_library_slide_3,
                    R.drawable.ic_library_slide_4,
                ).let {
                    OnboardingImageAdapter(
                        it
                    )
                }
                dotViews.forEach { dotView ->
                    binding?.dotOnboarding?.addView(dotView)
                }
                // Marks dot 0 as selected before any page change arrives.
                updateDotIndicator(0)
                binding?.viewPager?.adapter = onboardingAdapterImage
                binding?.apply {
                    btnNext.setAnimatedOnClickListener {
                        // Next moves to the next slide (as ViewActionDispatcher 14 does); on the last
                        // one Start takes its place and closes the onboarding.
                        if (viewPager.currentItem < 3) {
                            // Slides are indexed 0 to 3: from slide 2 this moves to 3, the last,
                            // and on slide 3 the guard leaves the pager where it is.
                            viewPager.currentItem++
                        }
                    }
                }
                binding?.apply {
                    // Add for listener button
                    btnStartRead.setAnimatedOnClickListener(OnboardingClickListener(this@NewLibraryFragment, 0))
                    tvSkip.setAnimatedOnClickListener(OnboardingClickListener(this@NewLibraryFragment, 1))
                }
                // On the last page, Next is swapped for Start; the dots, the slide's title and
                // description follow every page change, the first page's from the start.
                binding?.let { b ->
                    OnboardingPageCallback(this, b).also { b.viewPager.registerOnPageChangeCallback(it) }.onPageSelected(0)
                }
            } else {
                // An authenticated user who has already been here goes straight to the tabs.
                setupTabs()
            }
        } else {
            // The prompt hides both the library UI and the pager, which the other modes show.
            binding!!.apply {
                groupMainUiLibrary.setGone()
                clOnboarding.setGone()
                groupLayoutRequireLogin.setVisible()
                viewPager.setGone()
            }
            // Login and register come back here, whose result shows the library for the new state.
            binding?.btnLogin?.setOnClickListener {
                activityResultLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
            }
            binding?.btnRegister?.setOnClickListener {
                activityResultLauncher.launch(Intent(requireContext(), RegisterActivity::class.java))
            }
        }

    }

    /**
     * Shows the main library group, hides onboarding and the login prompt, and gives the shared
     * pager the two library tabs as its adapter.
     */
    fun setupTabs() {
        binding!!.apply {
            groupMainUiLibrary.setVisible()
            clOnboarding.setGone()
            groupLayoutRequireLogin.setGone()
            viewPager.setVisible()
        }
        val libraryCustomTab = listOf(
            this@NewLibraryFragment.getString(R.string.all_content),
            this@NewLibraryFragment.getString(R.string.my_collection)
        )
        // The order must match libraryCustomTab: position 0 is all content, position 1 is my
        // collection.
        val listFragmentTab:ArrayList<Fragment> = ArrayList()
        listFragmentTab.add(AllContentFragment())
        listFragmentTab.add(MyCollectionFragment())
        // The tab fragments are children of this fragment and follow its lifecycle.
        val libraryPagerAdapter = LibraryPagerAdapter(
            childFragmentManager,
            lifecycle,
            listFragmentTab
        )
        binding?.apply {
            viewPager.adapter = libraryPagerAdapter
            // With swiping off, only a tap on a tab switches between the two pages.
            viewPager.isUserInputEnabled = false
            // The mediator names each tab from libraryCustomTab by position and keeps the selected
            // tab and the pager page in step.
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.text = libraryCustomTab[position]
            }.attach()
        }
    }

    /**
     * The parameter shadows the currentPage field, which this method leaves unchanged. Only the
     * dot at that index gets the selected drawable: for slide 2, dots 0, 1 and 3 are unselected.
     * An index outside the dots leaves all of them unselected.
     */
    fun updateDotIndicator(currentPage: Int) {
        for (i in dotViews.indices) {
            dotViews[i].setDotDrawable(i == currentPage)
        }
    }

}
