/*
 * Packs a deferred call into one object: a constructor stores up to three untyped values plus an
 * integer kind, and invoke() casts them back according to kind and runs the matching work. That
 * work ranges from building catalog and remote data sources to opening a Room connection, cleaning
 * certificate chains and starting a login. Nothing is type-checked at construction, so a value of
 * the wrong type fails with ClassCastException only when invoke() runs. The file-level suppression
 * lets the code reach members not visible outside their own modules, such as
 * certificateChainCleaner and the Room driver wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.premium

import android.content.Context
import app.catalog.CatalogPagingSource
import app.remote.RemoteDataSource
import app.remote.RemoteDataSourceProvider
import com.torberio.scoop.presentation.login.LoginActivity
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

// Deferred factory shared by several call sites; kind selects the work done by invoke().
public class DependencyFactory : () -> Any? {
    public val kind: Int
    public val target: Any?
    public val key: Any?
    public val dependency: Any?

    public constructor(activity: LoginActivity?, username: String?, password: String?) {
        kind = 4
        target = activity
        key = username
        dependency = password
    }

    /**
     * General form; the caller must pick a kind whose branch in invoke() expects exactly these
     * types for target, key and dependency.
     */
    public constructor(key: Any?, dependency: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.key = key
        this.dependency = dependency
        this.target = target
    }

    /**
     * Stores the same fields as the constructor above in a different parameter order, with key
     * already typed as String.
     */
    public constructor(dependency: Any?, key: String?, kind: Int, target: Any?) {
        this.kind = kind
        this.dependency = dependency
        this.target = target
        this.key = key
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 4 are matched explicitly; any other value, 5 included, falls through to the
        // handshake branch.
        when (kind) {
            0 -> {
                val provider = target as CatalogProvider
                return CatalogPagingSource(key as String, dependency as String, provider.repository)
            }
            1 -> {
                val provider = dependency as RemoteDataSourceProvider
                return RemoteDataSource(provider.service, target as Context, key as String)
            }
            2 -> {
                // Room's driver wrapper opening (and, the first time, configuring) the database
                // connection of this file name; the manager is the one the wrapper belongs to.
                val driver = target as androidx.room.BaseRoomConnectionManager.DriverWrapper
                return driver.open(key as String)
            }
            3 -> {
                val pinner = dependency as CertificatePinner
                val certificates = target as List<Certificate>
                // key is the hostname; without a chain cleaner the certificates come back as
                // given, and every entry must then be an X509Certificate for the map below to
                // succeed.
                val cleaned = pinner.certificateChainCleaner?.clean(certificates, key as String) ?: certificates
                return cleaned.map { it as X509Certificate }
            }
            4 -> {
                val activity = target as LoginActivity
                activity.viewModel.login(key as String, dependency as String)
                // Returns Unit so this branch still yields a value for the Any? result.
                return Unit
            }
            else -> {
                val pinner = key as CertificatePinner
                val handshake = dependency as Handshake
                val address = target as Address
                // Unlike kind 3, a missing chain cleaner throws NullPointerException here, and the
                // host comes from the Address URL rather than from key.
                return pinner.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
            }
        }
    }
}
