package devicehost

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Robolectric connects a bound service only to a binder that a test registers, and starts none. This
 * shadow does what the device does: a bind or start of a service that the manifest declares creates
 * that service once per app (on the main thread, as the device does, whichever thread asks); a bind
 * connects the caller to the binder its onBind returns, a start runs its onStartCommand.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ServiceHostShadow : ShadowContextImpl() {

    @Implementation
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return Handler(Looper.getMainLooper()).post { bindService(service, conn, flags) }
        }
        val app = RuntimeEnvironment.getApplication()
        running(service)?.let { (component, instance) ->
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, component, instance.onBind(service))
        }
        return super.bindService(service, conn, flags)
    }

    @Implementation
    override fun startService(service: Intent): ComponentName? {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { startService(service) }
            return service.component
        }
        running(service)?.second?.onStartCommand(service, 0, 1)
        return super.startService(service)
    }

    @Implementation
    override fun startForegroundService(service: Intent): ComponentName? = startService(service)

    private fun running(service: Intent): Pair<ComponentName, Service>? {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(service, 0)?.serviceInfo ?: return null
        return ComponentName(info.packageName, info.name) to running.getOrPut(app) { mutableMapOf() }.getOrPut(info.name) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name, true, app.classLoader) as Class<Service>
            Robolectric.buildService(type, service).create().get()
        }
    }

    private companion object {
        val running = WeakHashMap<Application, MutableMap<String, Service>>()
    }
}
