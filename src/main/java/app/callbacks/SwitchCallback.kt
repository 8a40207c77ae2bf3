/*
 * Packs many unrelated one-argument callbacks into one function object, with the integer kind
 * choosing the branch. Each branch casts target and the argument to concrete types and then acts
 * on them. The branches forward clicks to dialogs, fragments and activities, write title and
 * description pairs into empty-state views, run type and membership checks, and reach private
 * library members by name. The value returned is whatever the chosen branch yields, often Unit or
 * a Boolean. The file-level suppression lets this file refer to members Kotlin would otherwise
 * reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import app.util.callLibrary
import app.util.setLibraryField
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.room.RoomConnectionManager
import cache.CacheStore
import com.zallador.talsec.security.b0_2
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import com.torberio.scoop.presentation.databinding.FragmentCatalogItemLibraryBinding
import com.torberio.scoop.presentation.databinding.FragmentItemPremiumPackageBinding
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.library.item.AccessDenied
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.library.item.DownloadResult
import com.torberio.scoop.presentation.login.identity.ChooseGenderDialog
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity
import com.torberio.scoop.presentation.profile.historyTransaction.FilterHistoryTransactionDialog
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel
import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.reader.fragment.tab.ReaderTabFragment
import com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent.TableOfContentFragment
import com.torberio.scoop.presentation.reader.viewModel.navigateToItem
import com.torberio.scoop.presentation.search.searchResult.bottomSheet.BottomSheetSearchSortDialogFragment
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.uikit.bottomsheet.NetworkConnectionBottomSheetDialog
import com.torberio.scoop.presentation.uikit.bottomsheet.TimePickerBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDateDialog
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.exception.TelnetroException
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import content.ContentAdapter
import androidx.sqlite.db.SupportSQLiteDatabase as StatementCallback
import kotlinx.coroutines.launch
import reader.highlight.EditModel
import kotlin.ranges.IntRange as NumberRange
import app.resource.ViewIds
import state.EmptyState
import state.ErrorState
import threats.ThreatReport
import util.Assertions
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

/**
 * Single-argument callback whose behaviour is selected by [kind], applied to [target].
 */
class SwitchCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * kind is fixed at construction. Each branch uses a plain as cast, so a target or argument of
     * the wrong type, or a null where a non-null type is expected, throws instead of yielding
     * null.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val t = target as ReaderSearchFragment
            val item = o as SearchResultItem
            t.onResultClick(item)
        }
        1 -> {
            // This returns a Boolean from Class.isInstance, which gives false for a null argument.
            val klass = target as Class<*>
            klass.isInstance(o)
        }
        2 -> {
            val iter = target as Sequence<*>
            // A non-null element passes through unchanged; a null throws IllegalArgumentException,
            // and its message names the sequence held as target.
            o ?: throw IllegalArgumentException("null element found in $iter.")
        }
        3 -> {
            val p = target as Function2<Any?, Any?, Boolean>
            val b = o as Pair<*, *>
            // The pair's first and second go to the predicate in that order, and its Boolean is
            // the result.
            p.invoke(b.first, b.second)
        }
        4 -> {
            val c = target as Collection<*>
            // Kinds 4 and 5 both test membership with equals; for example, a target of listOf(1,
            // 2) gives true for 2 and false for 3.
            c.contains(o)
        }
        5 -> {
            val l = target as List<*>
            l.contains(o)
        }
        6 -> {
            val intRange = target as NumberRange
            val i = o as Int
            // IntRange.contains is inclusive at both ends: for 1..5 the argument 5 gives true and
            // 6 gives false.
            intRange.contains(i)
        }
        7 -> {
            val t = target as ReaderTabFragment
            val note = o as EditModel
            t.forwardNoteClick(note)
        }
        8 -> {
            val t = target as TableOfContentFragment
            val item = o as NavigationItem
            val vm = t.readerCoreViewModel
            // Navigation runs in a coroutine on the view model's scope, which outlives this
            // fragment, and the tab dialog below is dismissed without waiting for that coroutine.
            vm.viewModelScope.launch {
                vm.navigateToItem(item)
            }
            (t.readerTabFragment.value as ReaderTabFragment?)?.dismissAllowingStateLoss()
            Unit
        }
        9 -> {
            // Kinds 9, 13, 20, 26 and 28 each pass a View to a handler on the target and return
            // that handler's result.
            val t = target as BottomSheetSearchSortDialogFragment
            val v = o as View
            t.onApplyClicked(v)
        }
        10 -> {
            val t = target as ItemShareBottomSheet
            val storyBitmap = o as Bitmap
            t.onStoryBitmapReady(storyBitmap)
        }
        11 -> {
            val callable = target as Callable<*>
            val it = o as DatabaseConnection
            // The result is whatever the callable returns, and any exception it throws reaches the
            // caller of invoke.
            callable.call()
        }
        12 -> {
            val t = target as RoomConnectionManager
            val it = o as StatementCallback
            // Room keeps supportDatabase private: set under its own name.
            t.setLibraryField("supportDatabase", it)
            Unit
        }
        13 -> {
            val t = target as NetworkConnectionBottomSheetDialog
            val v = o as View
            t.onReloadClick(v)
        }
        14 -> {
            val vm = target as DetailProductViewModel
            val hasStories = o as Boolean
            // true posts EmptyState and false posts ErrorState; postValue hands the value to the
            // main thread, so this branch can run on any thread.
            val state = if (hasStories) EmptyState else ErrorState
            vm.contentState.postValue(state)
        }
        15 -> {
            val fragment = target as AllContentFragment
            val view = o as View
            // The target is a fixed action id, so every View argument leads to the same
            // destination.
            fragment.findNavController()
                .navigate(ViewIds.action_libraryFragment_to_storeHomeFragment)
        }
        16 -> {
            val binding = target as FragmentCatalogItemLibraryBinding
            val pair = o as Pair<String, String>
            // The pair is read as title, then description. Kind 16 also shows the empty-state
            // layout and hides the refresh layout, while kinds 18, 19 and 24 only set the texts.
            val (title, description) = pair
            binding.llEmptyState.setVisible()
            binding.layoutContentRefresh.setGone()
            binding.tvEmptyContent.setText(title)
            binding.tvEmptyContentDesc.setText(description)
        }
        17 -> {
            val viewModel = target as CollectionItemViewModel
            val it = o as Throwable
            // Only a ClientErrorException with code 403 maps to AccessDenied; any other throwable,
            // including other client codes, maps to Failed with a fixed message. The value is set,
            // wrapped in Event, before stopDownloading runs.
            viewModel.downloadResult.value = if (it is ClientErrorException && it.code == 403) Event(
                AccessDenied
            ) else Event(
                DownloadResult.Failed("Api Meta Key Null")
            )
            viewModel.stopDownloading()
            Unit
        }
        18 -> {
            val binding = target as FragmentItemPremiumPackageBinding
            val pair = o as Pair<String, String>
            val (title, description) = pair
            binding.tvEmptyContent.setText(title)
            binding.tvEmptyContentDesc.setText(description)
        }
        19 -> {
            val binding = target as ActivityPremiumPackageBinding
            val pair = o as Pair<String, String>
            val (title, description) = pair
            binding.tvEmptyContent.setText(title)
            binding.tvEmptyContentDesc.setText(description)
        }
        20 -> {
            val t = target as FilterHistoryTransactionDialog
            val v = o as View
            t.onClick(v)
        }
        21 -> {
            val activity = target as StreakReadingReminderActivity
            val view = o as View
            val timePickerDialog = TimePickerBottomSheetDialog()
            // The save callback captures the dialog, so the activity gets both the chosen hour and
            // minute as a pair and the dialog instance.
            timePickerDialog.onSaveTime { hour, minute ->
                activity.onTimeReminderCallback(hour to minute, timePickerDialog)
            }
            // The dialog is shown on the activity's fragment manager, using its own tag as the
            // transaction tag.
            timePickerDialog.show(activity.supportFragmentManager, timePickerDialog.tag)
        }
        22 -> {
            val vm = target as ReaderFootnoteViewModel
            val it = o as TelnetroException
            // Every TelnetroException, whatever its content, leads to the same footnote dismissal.
            vm.dismissFootnote()
            Unit
        }
        23 -> {
            val t = target as b0_2
            val b = o as ThreatReport
            b0_2.a(t, b)
        }
        24 -> {
            val a = target as ContentAdapter.PdfSuccessCallback
            val pair = o as Pair<String, String>
            val (title, description) = pair
            a.titleView.text = title
            a.descriptionView.text = description
            Unit
        }
        25 -> {
            val e = target as CacheStore
            val it = o as IOException
            // With assertions enabled, the caller must already hold the CacheStore monitor, or an
            // AssertionError naming the current thread is thrown before the flag is touched.
            if (Assertions.assertionsEnabled && !Thread.holdsLock(e)) {
                throw AssertionError("Thread ${Thread.currentThread().name} MUST hold lock on $e")
            }
            // Any IOException sets the same flag.
            e.hasWriteErrors = true
            Unit
        }
        26 -> {
            val t = target as ChooseGenderDialog
            val v = o as View
            t.onClick(v)
        }
        27 -> {
            val activity = target as UserIdentityActivity
            val view = o as View
            // The next activity starts before this one finishes, so the identity screen is not
            // left on the back stack.
            FavoriteCategoryActivity.start(activity)
            activity.finish()
        }

        28 -> {
            val t = target as WheelDateDialog
            val v = o as View
            t.onSaveClicked(v)
        }
        else -> {
            // Every kind outside 0 to 28, negative ones included, lands here, so such a kind with
            // a target that is not a TypeReference throws at this cast.
            val c = target as TypeReference
            val it = o as KTypeProjection
            // TypeReference's own renderer (private), under its own name.
            c.callLibrary<String>("asString", arrayOf(KTypeProjection::class.java), it)
        }
    }
}
