package com.torberio.scoop.presentation.library

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.torberio.scoop.R
import com.torberio.scoop.presentation.databinding.DialogFragmentCreateCollectionBinding
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 5: renaming a collection asks for the name, starting from the current one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionNameSheetTest {

    @Test
    fun savesTheTrimmedNameAndIgnoresABlankOne() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Scoop)
        val activity = controller.setup().get()
        var saved: String? = null
        val sheet = InputCollectionNameBottomSheetDialog.newInstance("Old name")
        sheet.setOnConfirm { saved = it }
        sheet.show(activity.supportFragmentManager, "name")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DialogFragmentCreateCollectionBinding.bind(sheet.requireView())
        assertEquals("Old name", binding.tiEtCreateCollection.text.toString())

        binding.tiEtCreateCollection.setText("   ")
        binding.btnSave.performClick()
        assertNull(saved)

        binding.tiEtCreateCollection.setText("  Comics  ")
        binding.btnSave.performClick()
        assertEquals("Comics", saved)
    }
}
