/*
 * Exercises DetailProductActivity for four products against the shared AppJobs backend, signing in
 * before each page is opened by slug. Tests drive the page through its binding's views and its
 * view models, then poll with StoreJobs.until both the screen and the backend's account record,
 * since loading, wishlist calls and downloads finish asynchronously. The owned-product test
 * changes the account's owned set and restores it in finally, so later tests find the account as
 * it was.
 */
package com.torberio.scoop.presentation.detailProduct

import app.epub.FileUtils
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.databinding.DialogFragmentInformationBinding
import com.torberio.scoop.presentation.databinding.DialogFragmentNewspaperConfirmationBinding
import com.torberio.scoop.presentation.detailProduct.dialog.NewspaperConfirmationDialog
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.store.StoreJobs.open
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The product page shows the backend's product, its wishlist icon adds it to the backend's
 * wishlist and takes it out again, and share opens the share sheet; an owned one downloads into the library and is deleted from it; a back-dated newspaper
 * shows its preview pages and is confirmed before checkout; an unknown product shows the page's error.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class DetailProductJobTest {
    companion object {
        /**
         * Reading AppJobs.backend here creates it before any test of the class runs.
         */
        @JvmStatic @BeforeClass
        fun backend() { AppJobs.backend }
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /**
     * Every test signs in before its page opens; the cast narrows what open yields to
     * DetailProductActivity so the binding and view models can be reached.
     */
    private fun open(slug: String): DetailProductActivity {
        AppJobs.signIn()
        return open("DetailProductActivity") { DetailProductActivity.start(it, slug) }.get() as DetailProductActivity
    }

    @Test
    fun `the product page shows the product, wishlists it at the backend and shares it`() {
        val page = open("laut-pagi")
        // The title appearing marks the product as loaded; the fields below are then read without
        // waiting.
        StoreJobs.until { page.binding.tvBookTitle.text.toString() == "Laut Pagi" }
        assertEquals("Ayu Lestari", page.binding.tvAuthorValue.text.toString())
        assertEquals("Novel tentang sebuah kampung nelayan.", page.binding.tvBookDescription.text.toString())
        assertEquals("Indonesia", page.binding.tvLanguageValue.text.toString())
        page.binding.ivWishlist.performClick()
        // 101 is the product's id at the backend, the same id the owned-product test uses; the
        // backend is awaited first, then the icon's activated state.
        StoreJobs.until { 101 in AppJobs.backend.account("pembaca@store.example")!!.wishlist }
        StoreJobs.until { page.binding.ivWishlist.isActivated }
        // A second tap removes it: the page tells so, with no error.
        page.binding.ivWishlist.performClick()
        // Removal is awaited only through the success message; the backend is checked straight
        // after without polling, so it must already have dropped 101 by the time the message is
        // set.
        StoreJobs.until { page.viewModel.successMessage.value == StringResources.text_wishlist_removed }
        assertFalse(101 in AppJobs.backend.account("pembaca@store.example")!!.wishlist)
        assertNull(page.viewModel.errorMessage.value)
        page.binding.ivShare.performClick()
        StoreJobs.until { page.supportFragmentManager.fragments.any { it is ItemShareBottomSheet } }
        // The sheet's view is read only after its fragment has been added.
        val sheet = page.supportFragmentManager.fragments.first { it is ItemShareBottomSheet }.requireView()
        // All five share options are compared in their order on screen.
        StoreJobs.until { StoreJobs.texts(sheet) == listOf("Share to Instagram Story", "Share to Facebook", "Share to Twitter", "Copy link", "Share to other apps") }
    }

    @Test
    fun `an owned product is downloaded, unzipped and saved in the library, its button then reads it, and deleting it removes them and offers the download again`() {
        // The account is changed in place; owning 101 makes the page offer a download instead of a
        // purchase.
        val reader = AppJobs.backend.account("pembaca@store.example")!!
        reader.owned += 101
        try {
            val page = open("laut-pagi")
            // The library (or the page's retry) loads the secure config that the zip key needs.
            page.configViewModel.loadConfiguration()
            // Both are awaited together: a stored R3 value from the config and the download label
            // on the button.
            StoreJobs.until { page.configPrefs.getString("R3").isNotEmpty() && page.binding.btnBuy.text.toString() == page.getString(StringResources.text_btn_download) }
            page.binding.btnBuy.performClick()
            // The file and library checks below run straight after the label changes, with no wait
            // of their own.
            StoreJobs.until { page.binding.btnBuy.text.toString() == page.getString(StringResources.text_btn_read) }
            // The epub must sit in the folder that FileUtils derives for item 101.
            assertTrue(File(FileUtils.fileDirectoryInItemId(page, 101), FileUtils.MAGAZINE_EPUB).exists())
            assertEquals("Laut Pagi", runBlocking { page.viewModel.libraryRepository.getItemLibrary(101) }!!.name)
            page.binding.ivDeleteBook.performClick()
            // The delete confirmation is found by its fragment tag once its view exists; its left
            // button is the one that leads to the deletion checked below.
            StoreJobs.until { page.supportFragmentManager.findFragmentByTag("information-dialog-tag")?.view != null }
            DialogFragmentInformationBinding.bind(page.supportFragmentManager.findFragmentByTag("information-dialog-tag")!!.requireView()).btnLeftAction.performClick()
            StoreJobs.until { page.binding.btnBuy.text.toString() == page.getString(StringResources.text_btn_download) }
            // Deleting removes the whole item folder, not only the epub, as well as the library
            // row.
            assertFalse(File(FileUtils.fileDirectoryInItemId(page, 101)).exists())
            assertNull(runBlocking { page.viewModel.libraryRepository.getItemLibrary(101) })
        } finally { reader.owned -= 101 }
    }

    @Test
    fun `a back-dated newspaper shows its preview pages and asks to confirm the older edition before checkout`() {
        // The info icon being shown marks this edition as back-dated.
        val page = open("harian-kota-2026-12-01")
        StoreJobs.until { page.binding.tvBookTitle.text.toString() == "Harian Kota 1 Desember 2026" }
        assertTrue(page.binding.ivBackDateInfo.isShown)
        assertEquals(2, page.binding.viewPagerPreview.adapter!!.itemCount)
        // ViewPager2's first child is its inner RecyclerView; its pages exist only once layout has
        // added them, hence the wait.
        val pages = page.binding.viewPagerPreview.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        StoreJobs.until { pages.childCount > 0 }
        // Tapping a preview page opens a dialog; it is dismissed so that no dialog is showing when
        // the buy button is tapped.
        pages.getChildAt(0).performClick()
        StoreJobs.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        // For this product the buy button shows the newspaper confirmation sheet instead of going
        // straight to checkout.
        page.binding.btnBuy.performClick()
        StoreJobs.until { page.supportFragmentManager.fragments.any { it is NewspaperConfirmationDialog && it.view != null } }
        val sheet = DialogFragmentNewspaperConfirmationBinding.bind(
            page.supportFragmentManager.fragments.first { it is NewspaperConfirmationDialog }.requireView())
        // The sheet names the duration as a single edition and shows the publisher.
        assertEquals("Satu edisi", sheet.tvDuration.text.toString())
        assertEquals("Harian Kota", sheet.tvPublisher.text.toString())
        sheet.btnContinue.performClick()
        // Continue must lead to CheckoutActivity being started.
        StoreJobs.started("CheckoutActivity")
    }

    @Test
    fun `a product the backend doesn't know shows the page's error`() {
        // The backend has no product for this slug, so the page falls to its empty state with the
        // generic data error text.
        val page = open("tidak-ada")
        StoreJobs.until { page.binding.llEmptyState.isShown }
        assertEquals(page.getString(StringResources.error_get_data), page.binding.tvEmpty.text.toString())
    }
}
