/*
 * Maps an integer index to one fixed action on a given component, and is called as a no-argument
 * function. The constructor stores the component and the index, and every call to invoke goes
 * through the branch for that index again. Nothing is cached between calls, so branches that build
 * something (view bindings, paging sources, open helpers, compiled statements, built objects)
 * return a new instance on each call. Some branches only cause side effects, such as launching
 * work, refreshing, retrying or starting an activity, and return Unit or null. The component must
 * have the type that its branch casts to.
 */
package app.di.providers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.w0_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import bc.F_2
import com.torberio.scoop.databinding.ActivityCheckoutPendingBinding
import com.torberio.scoop.databinding.ActivityForgotPasswordBinding
import com.torberio.scoop.databinding.ActivityMainBinding
import com.torberio.scoop.databinding.ActivityRegisterBinding
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.checkout.CheckoutViewModel
import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryFragment
import com.torberio.scoop.presentation.library.mycollection.add.AddCollectionBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.dialog.CoachMarkReaderDialog
import com.torberio.scoop.presentation.reader.fragment.footnote.ReaderFootnoteFragment
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment
import com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent.TableOfContentFragment
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.streaks.ReadingStreaksBottomSheetDialog
import library.item.handlers.ItemCollectionController
import h4.P_2
import h4.i_2
import wishlist.WishlistPagingSource
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paging.NetworkPagingSource

/**

 * Provisioning of instances by index.

 */

@kotlin.Suppress("UNCHECKED_CAST")

class SwitchingProvider(

    val component: Any,

    val id: Int,

) : () -> Any? {

    /**
     * Branches with the wrong component type throw ClassCastException at their cast. The return
     * type is Any? because the result can be a built object, Unit from side-effect branches, or
     * null from index 12 and sometimes from index 22.
     */
    override fun invoke(): Any? {

        when (id) {

            // Indexes 0, 1, 2, 10, 11 and 17 share one shape: the component is cast to a class and
            // passed to provideValue on that same class, so the value comes from that class.
            0 -> {

                val instance = component

                instance as CoachMarkReaderDialog

                return CoachMarkReaderDialog.provideValue(instance)

            }

            1 -> {

                val instance = component

                instance as ReaderFootnoteFragment

                return ReaderFootnoteFragment.provideValue(instance)

            }

            2 -> {

                val instance = component

                instance as HighlightAndNoteDialogFragment

                return HighlightAndNoteDialogFragment.provideValue(instance)

            }

            3 -> {

                // The component is returned as given, with no cast, so this index accepts any
                // component type.
                return component

            }

            4 -> {

                // A new character iterator is created on each call, so each caller starts again
                // from the first character.
                return (component as CharSequence).iterator()

            }

            5 -> {

                val instance = component

                instance as RegisterActivity

                // Calling inflate with only an inflater builds the view hierarchy without
                // attaching it to a parent, so whoever receives the binding has to set it as
                // content.
                val inflater = instance.layoutInflater

                return ActivityRegisterBinding.inflate(inflater)

            }

            6 -> {

                val instance = component

                instance as CheckoutPendingActivity

                val inflater = instance.layoutInflater

                return ActivityCheckoutPendingBinding.inflate(inflater)

            }

            7 -> {

                val instance = component

                instance as NetworkPagingSource

                val service = instance.service

                // Each call returns a new paging source that reuses only the service of the
                // existing one, which matches Paging's need for a new source after invalidation.
                return WishlistPagingSource((service))

            }

            8 -> {

                val instance = component

                instance as TableOfContentFragment

                // The host activity must be a ReaderActivity. A detached fragment has a null
                // activity, and the cast then throws.
                val activity = instance.activity as ReaderActivity

                return activity.tableOfContentState

            }

            9 -> {

                val instance = component

                instance as StoreFragment

                val viewModel = instance.viewModel

                // initUserData runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when the view model is cleared. This branch returns before that work finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) {

                    viewModel.initUserData()

                }

                return kotlin.Unit

            }

            10 -> {

                val instance = component

                instance as AddCollectionBottomSheetDialog

                return AddCollectionBottomSheetDialog.provideValue(instance)

            }

            11 -> {

                val instance = component

                instance as ReadingStreaksBottomSheetDialog

                return ReadingStreaksBottomSheetDialog.provideValue(instance)

            }

            12 -> {

                val instance = component as ComponentActivity

                // This reports that the activity is fully drawn. Unlike the other side-effect
                // branches, it returns null, not Unit.
                instance.reportFullyDrawn()

                return null

            }

            // Indexes 13 and 14 only cast the component and pass it to static members of
            // RoomDatabase, and they return whatever those members produce.
            13 -> {

                return RoomDatabase.d((component as Runnable))

            }

            14 -> {

                return RoomDatabase.b((component as Callable<Nothing>))

            }

            15 -> {

                val instance = component

                instance as w0_2

                // A new statement is compiled from the SQL text on every call, and none is reused
                // between calls.
                val sql = instance.b()

                val database = instance.a

                return database.compileStatement(sql)

            }

            16 -> {

                val instance = component

                instance as FrameworkSQLiteOpenHelper

                val context = instance.a

                val name = instance.b

                // The database file goes under the context's no-backup files directory only when a
                // name exists and flag d is set, and its absolute path is passed on. Otherwise the
                // name is passed unchanged, including null.
                val helper = if (name != null && instance.d) {

                    val noBackupFile = File(y3.b_2.getNoBackupFilesDir(context), name)

                    FrameworkSQLiteOpenHelper.OpenHelper(

                        context,

                        noBackupFile.absolutePath,

                        FrameworkSQLiteOpenHelper.b_2(null),

                        instance.c,

                        instance.e,

                    )

                } else {

                    FrameworkSQLiteOpenHelper.OpenHelper(

                        context,

                        name,

                        FrameworkSQLiteOpenHelper.b_2(null),

                        instance.c,

                        instance.e,

                    )

                }

                // The write-ahead logging setting comes from g and is applied after the helper is
                // constructed and before it is returned.
                helper.setWriteAheadLoggingEnabled(instance.g)

                return helper

            }

            17 -> {

                val instance = component

                instance as InputCollectionNameBottomSheetDialog

                return InputCollectionNameBottomSheetDialog.provideValue(instance)

            }

            18 -> {

                // Only the type is checked. The same list object is returned, and its elements are
                // not checked.
                return component as List<*>

            }

            19 -> {

                val instance = component

                instance as ForgotPasswordActivity

                val inflater = instance.layoutInflater

                return ActivityForgotPasswordBinding.inflate(inflater)

            }

            20 -> {

                val instance = component

                instance as ResetPasswordActivity

                // A missing "token" extra gives an empty string, so this branch never returns
                // null.
                return instance.intent.getStringExtra("token") ?: ""

            }

            21 -> {

                val instance = component

                instance as CheckoutViewModel

                // Indexes 21 and 23 build the same kind of object and differ only in which view
                // model supplies the context and listener. Each call produces a new built object.
                val builder = i_2.newBuilder(instance.appContext)

                builder.c = instance.billingListener

                val optionBuilder = P_2.newBuilder()

                optionBuilder.a = true

                val option = optionBuilder.a()

                builder.a = option

                return builder.a()

            }

            22 -> {

                val instance = component

                instance as CatalogLibraryFragment

                val args = instance.arguments

                return if (args != null) {

                    // From API 33 the typed getParcelable checks the class. Older versions read
                    // the value untyped and use a safe cast. In all cases the result is null when
                    // there are no arguments, the key is missing or the value has another type.
                    if (Build.VERSION.SDK_INT >= 33) {

                        args.getParcelable("sectionType", CatalogSectionType::class.java)

                    } else {

                        args.getParcelable<Parcelable>("sectionType") as? CatalogSectionType

                    }

                } else {

                    null

                }

            }

            23 -> {

                val instance = component

                instance as HistoryTransactionViewModel

                val builder = i_2.newBuilder(instance.context)

                builder.c = instance.billingListener

                val optionBuilder = P_2.newBuilder()

                optionBuilder.a = true

                val option = optionBuilder.a()

                builder.a = option

                return builder.a()

            }

            24 -> {

                val instance = component

                instance as RequestContentActivity

                // When the adapter is null nothing is retried, but Unit is still returned.
                instance.pagingAdapter?.retry()

                return kotlin.Unit

            }

            25 -> {

                val instance = component

                instance as MyCollectionFragment

                instance.viewModel.refresh()

                return kotlin.Unit

            }

            26 -> {

                val instance = component

                instance as ItemCollectionController

                instance.configViewModel.setEnabled(true)

                return kotlin.Unit

            }

            27 -> {

                val instance = component as Fragment

                instance.startActivity(Intent(Intent.ACTION_VIEW).apply {

                    // An ACTION_VIEW intent opens a send URI with a fixed phone parameter. If no
                    // installed app handles that scheme, startActivity throws
                    // ActivityNotFoundException.
                    data = Uri.parse("whatsapp://send?phone=620000000000")

                })

                return kotlin.Unit

            }

            28 -> {

                // The result of a() must be an Iterable, and each element is cast as it is mapped.
                // One element of another type makes the whole call throw.
                val instance = component as F_2

                // Every peer certificate is expected to be an X.509 certificate.
                return (instance.a() as Iterable<*>).map { cert ->

                    cert as X509Certificate

                }

            }

            else -> {

                // Every index outside 0 to 28, including negative ones, falls through to this
                // MainActivity binding.
                val instance = component

                instance as MainActivity

                val inflater = instance.layoutInflater

                return ActivityMainBinding.inflate(inflater)

            }

        }

    }

}
