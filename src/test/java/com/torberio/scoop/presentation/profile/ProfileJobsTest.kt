package com.torberio.scoop.presentation.profile

import android.app.Application
import backend.ScoopBackend
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModel
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import data.profile.ProfileRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs 3 and 4 through their view models, as the signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    private fun SignedInSession.profile() = runBlocking { (users.fetchUserProfile() as DomainResource.Success).data as UserProfile }

    @Test
    fun firstLoginIdentityIsSaved() {
        val session = SignedInSession(backend, folder.root)
        val repository = ProfileRepositoryImpl(session.retrofit.create(NetworkService::class.java))
        val viewModel = ChangeProfileViewModel(repository, RuntimeEnvironment.getApplication(), session.preferences)
        viewModel.updateProfileField("1995-04-12", 2)
        session.until { viewModel.fetchResult().value != null }
        assertEquals("1995-04-12" to "2", session.profile().run { birthDate to gender })
    }

    @Test
    fun favouriteCategoriesAreSavedAndAnUnknownOneIsRefused() {
        val session = SignedInSession(backend, folder.root)
        val viewModel = FavoriteCategoryViewModel(session.users)
        viewModel.save(listOf(1, 99))
        session.until { viewModel.saveResult.value != null }
        assertTrue(viewModel.saveResult.value is DomainResource.Error)
        viewModel.save(listOf(1, 5))
        session.until { viewModel.saveResult.value is DomainResource.Success }
        assertEquals(listOf(1, 5), session.profile().categoryFavorite)
    }
}
