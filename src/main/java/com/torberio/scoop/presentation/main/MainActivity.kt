/*
 * Builds the tab graph and bottom bar in code at creation, then disables the bar and starts three
 * tasks on the lifecycle scope. Each task object gets this activity and is invoked with ().
 * checkForAppUpdate enables the bar again and passes the Play update info to AppUpdateInfoHandler.
 * The launcher registered at construction runs the check again when a forced update flow ends
 * without RESULT_OK. The companion opens the screen over an existing instance, with a product
 * slug, or as the only activity of a new task.
 */
package com.torberio.scoop.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.ui.setupWithNavController
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics2.AppLogger
import app.download2.DownloadSnackbar
import app.main.tasks.AppUpdateInfoHandler
import app.main.tasks.DeeplinkOpener
import app.main.tasks.FacebookInitializer
import app.main.tasks.FetchRemoteConfig
import app.main.tasks.InsiderActionHandler
import app.preferences.UserPreferences
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torberio.scoop.R
import com.torberio.scoop.ViewIds
import app.resource.ViewIds as LibraryIds
import com.torberio.scoop.data.utils.workManager.SplashUpdateWorker
import com.torberio.scoop.databinding.ActivityMainBinding
import com.torberio.scoop.presentation.discovery.DiscoverMainFragment
import com.torberio.scoop.presentation.library.main.NewLibraryFragment
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.profile.ProfileFragment
import com.torberio.scoop.presentation.store.StoreFragment
import com.useinsider.insider.Insider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The main shell: the store, discover, library and profile tabs under a bottom navigation bar.
 * On start it fetches the remote config (in-app update check, support number, splash image
 * work), opens a product slug it was started with, and takes Insider's push and in-app actions.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var trackingService: AppLogger

    /**
     * Assigned first thing in onCreate; setProgressVisible reads it, so calling that earlier
     * throws.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Null until onCreate; the safe call in checkForAppUpdate makes an earlier call do nothing.
     */
    var appUpdateManager: AppUpdateManager? = null

    /**
     * registerForActivityResult must run before the activity is started; a property initializer
     * runs it during construction.
     */
    val appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // A forced update that the user cancels is offered again.
            if (result.resultCode != Activity.RESULT_OK && isForceUpdate) {
                // Passes true, so the repeated check is forced as well.
                checkForAppUpdate(true)
            }
        }

    /** The same launcher, under the name the profile tab's update check uses. */
    val updateResultLauncher: ActivityResultLauncher<IntentSenderRequest> get() = appUpdateLauncher

    /**
     * Read by the launcher callback; while false, a cancelled update is not offered again.
     */
    var isForceUpdate = false

    /**
     * Null until setupNavigation runs in onCreate.
     */
    var navController: NavController? = null

    var downloadSnackbar: DownloadSnackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupNavigation, which looks up the nav host container in
        // it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()

        // One update manager per activity instance, created before the tasks below can ask for
        // update info.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        Insider.Instance.registerInsiderCallback(InsiderActionHandler(this))

        // The bar is disabled here and enabled again only in checkForAppUpdate.
        setProgressVisible(true)
        // Separate launches run side by side on the main thread and are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { FetchRemoteConfig(this@MainActivity)() }
        lifecycleScope.launch { DeeplinkOpener(this@MainActivity)() }
        lifecycleScope.launch { FacebookInitializer(this@MainActivity)() }
    }

    private fun setupNavigation() {
        // Reuses a NavHostFragment the fragment manager already holds, as after recreation.
        // Otherwise one is created and committed synchronously, so its navController exists on the
        // next line.
        val navHost = supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as? NavHostFragment
            ?: NavHostFragment().also {
                // Making the host the primary navigation fragment lets it handle system back for
                // its back stack.
                supportFragmentManager.beginTransaction()
                    .replace(ViewIds.nav_host_fragment, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val controller = navHost.navController
        // Assigning the graph shows the start destination, the store tab, unless a saved back
        // stack is restored.
        controller.graph = controller.createGraph(ViewIds.nav_graph, ViewIds.storeFragment) {
            fragment<StoreFragment>(ViewIds.storeFragment) { label = getString(R.string.start_tab_store) }
            fragment<DiscoverMainFragment>(ViewIds.discoveryFragment) { label = getString(R.string.start_tab_discover) }
            fragment<NewLibraryFragment>(ViewIds.library_nav_graph) {
                label = getString(R.string.start_tab_library)
                // The library's pages open a section or a collection in the catalog screen, or the store.
                action(LibraryIds.action_allContentFragment_to_catalogFragment) { destinationId = LibraryIds.catalogFragment }
                // The library's route to the store reuses the store tab's destination id.
                action(LibraryIds.action_libraryFragment_to_storeHomeFragment) { destinationId = ViewIds.storeFragment }
            }
            fragment<ProfileFragment>(ViewIds.profileFragment) { label = getString(R.string.start_tab_profile) }
            // No tab: this destination has no menu item and is reached through the library's
            // action.
            fragment<CatalogItemLibraryFragment>(LibraryIds.catalogFragment)
        }
        val menu = binding.bottomNav.menu
        // Menu items use the destination ids, so setupWithNavController navigates to the tapped
        // item's id and highlights the item matching the current destination. Items are added only
        // into an empty menu, so they are never doubled; a node without a label gives an untitled
        // item.
        if (menu.size() == 0) {
            // The tabs in the order the graph declares them (the graph itself iterates by id).
            listOf(ViewIds.storeFragment, ViewIds.discoveryFragment, ViewIds.library_nav_graph, ViewIds.profileFragment)
                .forEachIndexed { index, id -> menu.add(0, id, index, controller.graph.findNode(id)?.label) }
        }
        // Runs after the menu is filled, so every tab item is wired to the controller.
        binding.bottomNav.setupWithNavController(controller)
        navController = controller
    }

    /** Whether this build's version code is one that remote config forces to update. */
    fun compareVersionCodes(versions: JSONArray): Boolean =
        (0 until versions.length()).any { versions.optInt(it) == VERSION_CODE }

    fun checkForAppUpdate(forceUpdate: Boolean) {
        // The bar is enabled before the update info arrives. Only a successful lookup reaches the
        // handler; a failed one does nothing more.
        setProgressVisible(false)
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { AppUpdateInfoHandler(this, forceUpdate)(it) }
    }

    /** Hands the remote splash config to SplashUpdateWorker, which keeps the splash image current. */
    fun enqueueSplashUpdateWork(configJson: String) {
        // The worker receives the JSON under the "config_json" input key.
        val request = OneTimeWorkRequest.Builder(SplashUpdateWorker::class.java)
            .setInputData(Data.Builder().putString("config_json", configJson).build())
            .build()
        // REPLACE cancels any pending or running work of the same unique name, so only the latest
        // config is processed.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(SplashUpdateWorker.WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /** While remote config loads, the tabs don't take input. */
    fun setProgressVisible(visible: Boolean) {
        // Inverted: showing progress disables the bar.
        binding.bottomNav.isEnabled = !visible
    }

    companion object {
        /** The version code that remote config's update rules compare against. */
        const val VERSION_CODE = 398

        /**
         * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
         * task.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        /**
         * The slug travels as the "slugDeeplink" extra of the launching intent.
         */
        fun openWithSlug(context: Context, slug: String) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("slugDeeplink", slug)
            )
        }

        /**
         * NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity becomes its
         * only one and back leaves the app.
         */
        fun openHome(activity: Activity) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        @JvmStatic
        fun start(activity: Activity) = openHome(activity)
    }
}
