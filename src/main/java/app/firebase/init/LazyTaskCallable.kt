package app.firebase.init

import androidx.webkit.internal.JavaScriptReplyProxyImpl as SavePreferenceLambda
import androidx.webkit.internal.WebViewRenderProcessImpl as DeleteItemContinuation
import androidx.work.impl.utils.IdGenerator as IdGeneratorHolder
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import java.io.IOException
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface

/**
 * A [Callable] that runs one of several tasks on [source], chosen by [kind].
 */
class LazyTaskCallable(
    val source: Any?,
    val kind: Int
) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        // Each kind casts source to a different type, so a kind paired with the wrong source
        // throws ClassCastException only when call runs.
        return when (kind) {
            // Kinds 0 and 1 only build and return a wrapper around source.
            0 -> SavePreferenceLambda(
                source as JsReplyProxyBoundaryInterface
            )

            1 -> DeleteItemContinuation(source as WebViewRendererBoundaryInterface)
            2 -> {
                val sh: IdGeneratorHolder = source as IdGeneratorHolder
                // WorkManager's next alarm-manager id ("next_alarm_manager_id"), in its public form.
                sh.nextAlarmManagerId()
            }

            3 -> {
                val installations: FirebaseInstallations = source as FirebaseInstallations
                // The installation's deletion, which delete() runs on the installations' executor.
                installations.delete()
            }

            4 -> {
                val rcc: RemoteConfigComponent = source as RemoteConfigComponent
                // The default namespace's instance (what the package-private getDefault() returns).
                rcc.get(RemoteConfigComponent.DEFAULT_NAMESPACE)
            }

            else -> {
                val config: ConfigStorageClient = source as ConfigStorageClient
                config.read()
            }
        }
    }
}
