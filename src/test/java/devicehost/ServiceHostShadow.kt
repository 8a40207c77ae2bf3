package devicehost

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Robolectric connects a bound service only to a binder that a test registers. This shadow does
 * what the device does: a bind to a service that the manifest declares creates that service once
 * per app and connects the caller to the binder its onBind returns.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ServiceHostShadow : ShadowContextImpl() {

    @Implementation
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.resolveService(service, 0)?.serviceInfo?.let { info ->
            val component = ComponentName(info.packageName, info.name)
            val binder = running.getOrPut(app) { mutableMapOf() }.getOrPut(info.name) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name, true, app.classLoader) as Class<Service>
                Robolectric.buildService(type, service).create().get().onBind(service)
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, component, binder)
        }
        return super.bindService(service, conn, flags)
    }

    private companion object {
        val running = WeakHashMap<Application, MutableMap<String, IBinder?>>()
    }
}
