/*
 * Runs one of several unrelated actions on a held target, chosen by an integer selector, and
 * returns the result as Any. The actions inflate view bindings for several activities, ping an
 * HTTP/2 connection, build a snackbar view, open a wrapped SQLite connection, return iterators
 * over arrays or iterables, collect class-path roots for a resource file system, or build a paging
 * source. Each branch casts the target to the type it expects, so a mismatched target and selector
 * pair fails with ClassCastException only when invoke runs. Selectors 0 to 17 name their own
 * cases, and every other value falls through to the paging-source branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bindings

import functions.ActionCallback
import androidx.sqlite.driver.AndroidSQLiteConnection
import com.torberio.scoop.databinding.ActivityChangePasswordBinding
import com.torberio.scoop.databinding.ActivityChangePasswordSuccessBinding
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.databinding.ActivityNewsLetterBinding
import com.torberio.scoop.databinding.ActivityNewsLetterSuccessBinding
import com.torberio.scoop.databinding.ActivityNotificationBinding
import com.torberio.scoop.databinding.ActivitySubscriptionBinding
import com.torberio.scoop.databinding.ActivityWebViewProfileBinding
import com.torberio.scoop.presentation.notification.NotificationActivity
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultLambda
import com.torberio.scoop.presentation.utils.customView.snackbar.widget.CustomSnackBarView
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okhttp3.internal.http2.Http2Connection as Connection
import okhttp3.internal.http2.ErrorCode
import k7.SnackBarBuilder
import app.catalog.ServicePagingSource
import app.coroutines.ConnectionFactory
import app.coroutines.ConnectionWrapper
import okio.FileSystem as CollectionRepositoryBase
import okio.Path as PathEntry
import okio.Path.Companion.toOkioPath
import okio.internal.ResourceFileSystem as ArchivePaths
import okio.internal.openZip
import app.util.libraryField
import app.util.libraryStaticField
import app.content.mapping.PagingRepository

/**
 * Holds no state beyond the constructor pair, so invoking the same instance twice repeats the
 * action, for example inflating a fresh binding each time.
 */
class BindingProvider(private val target: Any?, private val selector: Int) : ActionCallback {
    override operator fun invoke(): Any? {
        // Some branches leave with an explicit return and others yield the when's last expression;
        // both give the caller the same value.
        return when (this.selector) {
            0 -> {
                val activity = this.target as NotificationActivity

                ActivityNotificationBinding.inflate(activity.layoutInflater)
            }
            1 -> {
                val connection = this.target as Connection

                try {
                    // Sends a ping frame that is not an acknowledgement, and its writer call may
                    // throw IOException.
                    connection.writer.ping(false, 2, 0)
                } catch (ex: IOException) {
                    // A failed write shuts the whole connection, with PROTOCOL_ERROR given as both
                    // the connection and the stream error code and the exception passed as the
                    // cause.
                    val errorCode: ErrorCode = ErrorCode.PROTOCOL_ERROR
                    connection.close(errorCode, errorCode, ex)
                }

                // The ping branch yields Unit whether the write succeeds or fails.
                Unit

            }
            2 -> {
                val snackBarBuilder = this.target as SnackBarBuilder

                return CustomSnackBarView(snackBarBuilder.context) as Any

            }
            3 -> {
                val activity = this.target as ChangePasswordActivity

                return ActivityChangePasswordBinding.inflate(activity.layoutInflater) as Any

            }
            4 -> {
                val activity = this.target as ChangePasswordSuccessActivity
                return ActivityChangePasswordSuccessBinding.inflate(activity.layoutInflater) as Any

            }
            5 -> {
                val activity = this.target as ChangeProfileActivity
                return ActivityChangeProfileBinding.inflate(activity.layoutInflater) as Any

            }
            6 -> {
                val factory = this.target as ConnectionFactory
                // The cast fails if the provider's open returns any connection type other than
                // AndroidSQLiteConnection.
                val connection = factory.connectionProvider.open(factory.name) as AndroidSQLiteConnection
                ConnectionWrapper(connection)

            }
            7 -> {
                val array = this.target as CharArray
                return array.iterator()
            }
            8 -> {
                val array = this.target

                return (array as FloatArray).iterator()
            }
            9 -> {
                val array = this.target

                return (array as BooleanArray).iterator()
            }
            10 -> {
                val array = this.target

                // Array<*> matches any object array, while primitive arrays need the dedicated
                // branches around it.
                return (array as Array<*>).iterator()
            }
            11 -> {
                val array = this.target

                return (array as DoubleArray).iterator()
            }
            12 -> {
                val iterable = this.target

                return (iterable as Iterable<*>).iterator()
            }
            13 -> {
                val activity = this.target as NewsLetterActivity

                return ActivityNewsLetterBinding.inflate(activity.layoutInflater) as Any
            }
            14 -> {
                val activity = this.target as NewsLetterSuccessActivity

                return ActivityNewsLetterSuccessBinding.inflate(activity.layoutInflater) as Any
            }

            15 -> {
                val activity = this.target as SubscriptionActivity
                return ActivitySubscriptionBinding.inflate(activity.layoutInflater) as Any
            }
            16 -> {
                val activity = this.target as WebViewerActivity
                return ActivityWebViewProfileBinding.inflate(activity.layoutInflater) as Any
            }
            17 -> {
                // Roots from plain directories on the class path, then from jar files found through their manifests
                val paths = this.target as ArchivePaths
                // okio keeps these private: read under their own names.
                val classLoader = paths.libraryField<ClassLoader>("classLoader")
                val fileSystem = paths.libraryField<CollectionRepositoryBase>("systemFileSystem")

                val directoryRoots = ArrayList<Pair<CollectionRepositoryBase, PathEntry>>()
                // Asking for the empty resource name lists each class-path root, and only those
                // with the file protocol are kept as directory roots.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root: Pair<CollectionRepositoryBase, PathEntry>? = if (url.protocol == "file") {
                        fileSystem to File(url.toURI()).toOkioPath()
                    } else {
                        null
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                val jarRoots = ArrayList<Pair<CollectionRepositoryBase, PathEntry>>()
                // Each class-path entry that carries a manifest shows up here once, which is how
                // jar files are found.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val location = url.toString()
                    var root: Pair<CollectionRepositoryBase, PathEntry>? = null
                    // For example, jar:file:/lib/a.jar!/META-INF/MANIFEST.MF has its last "!"
                    // after a.jar, so substring from index 4 drops "jar:" and leaves
                    // file:/lib/a.jar.
                    if (location.startsWith("jar:file:")) {
                        val separator = location.lastIndexOf("!")
                        // Locations without "!" are skipped, as are locations that do not start
                        // with jar:file:.
                        if (separator != -1) {
                            val jarLocation = location.substring(4, separator)
                            // Each jar is opened as a zip file system over the system file system
                            // and paired with the ROOT path read from ResourceFileSystem.
                            root = openZip(
                                File(URI.create(jarLocation)).toOkioPath(),
                                fileSystem,
                                SearchResultLambda(20)
                            ) to libraryStaticField<PathEntry>("okio.internal.ResourceFileSystem", "ROOT")
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }

                // Directory roots come before jar roots in the returned list, so a lookup that
                // walks the list in order checks plain directories first.
                return directoryRoots + jarRoots

            }
            else -> {
                // Reached for any selector outside 0 to 17, including negative ones.
                val repository = this.target as PagingRepository

                return ServicePagingSource(repository.service) as Any
            }
        }
    }
}
