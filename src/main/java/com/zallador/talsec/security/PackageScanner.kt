/*
 * Walks the installed packages once per check and gives each package that is not cached either a
 * flag or none. runCheck calls scanInstalledPackages, which runs the companion scanPackages inside
 * runScan. scanPackages asks classifyPackage for a flag per package, and classifyPackage tries the
 * package list, then the APK digest, then the permission groups and the installer source. Each
 * check adds to the PackageFindings it is given. Packages with no flag are recorded in
 * PackageAllowlist with their lastUpdateTime.
 */
package com.zallador.talsec.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import scan.PackageMatch

/**
 * Scans installed packages against the configured package list, APK hashes,
 * permission groups and installer sources.
 *
 * System apps and packages under the standard install paths are excluded
 * from installer findings only.
 */
class PackageScanner(
    reporter: EventReporter,
    settings: AppSettings,
    val config: ScanConfig?,
    val policy: ScanPolicy?,
) : AbstractEventHandler(reporter, settings) {

    override fun runCheck(ctx: Context) {
        scanInstalledPackages(ctx)
    }

    fun scanInstalledPackages(ctx: Context) {
        // Without a config nothing is scanned or dispatched.
        if (config == null) return

        // LinkedHashSet keeps scan order and drops equal duplicates.
        val report = LinkedHashSet<PackageFindings>()
        val matches = LinkedHashSet<PackageMatch>()
        val pm = ctx.packageManager
        // Kotlin evaluates arguments left to right, so the ArrayList copy of matches is taken
        // after runScan has been called with the lambda that fills it.
        dispatch(runScan { scanPackages(pm, this, report, matches) }, ArrayList(matches))
    }

    /**
     * Returns a non-null flag when any check matched and null otherwise, adding findings to report
     * along the way.
     */
    fun classifyPackage(
        pm: PackageManager,
        pkg: PackageInfo,
        report: PackageFindings,
    ): String? {
        // Package list and hash matches win; the installer check runs again when neither a permission group nor the installer matched
        return if (!checkPackageList(pkg, report) && !checkBlockedPackageHash(pkg, report)) {
            // `or` does not short-circuit, so both the permission-group check and the installer
            // check run here, and each can add its own finding.
            if (checkHuawei(pkg, report) or checkInstaller(pm, pkg, report)) {
                byteArrayOf().xor(byteArrayOf())
            } else {
                if (!checkInstaller(pm, pkg, report)) return null
                byteArrayOf().xor(byteArrayOf())
            }
        } else {
            byteArrayOf().xor(byteArrayOf())
        }
    }

    fun checkPackageList(pkg: PackageInfo, report: PackageFindings): Boolean {
        // A null or empty list turns this check off. The finding stores the list position, so a
        // match on the third entry yields value "2".
        val list = config?.packageList?.takeIf { it.isNotEmpty() } ?: return false
        val index = list.indexOf(pkg.packageName)
        if (index < 0) return false
        report.add(Finding(name = byteArrayOf().xor(byteArrayOf()), value = index.toString()))
        return true
    }

    fun checkBlockedPackageHash(
        pkg: PackageInfo,
        report: PackageFindings,
    ): Boolean {
        val blocked = config?.blockedHashes?.takeIf { it.isNotEmpty() } ?: return false
        // A package with no applicationInfo, no sourceDir or an unreadable file never matches.
        val sourceDir = pkg.applicationInfo?.sourceDir ?: return false
        val hash = computeFileDigest(File(sourceDir)) ?: return false
        if (hash !in blocked) return false

        report.add(Finding(name = byteArrayOf().xor(byteArrayOf()), value = hash))

        return true
    }

    /**
     * Reads the file in 8192-byte chunks, so the whole APK is never held in memory at once. Any
     * exception, such as a missing file or an unknown algorithm, yields null.
     */
    fun computeFileDigest(file: File): String? = try {
        val digest = MessageDigest.getInstance(byteArrayOf().xor(byteArrayOf()))
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte is rendered through formatByte, so blockedHashes entries only match when they
        // are written in that same format.
        digest.digest().toHex()
    } catch (e: Exception) {
        null
    }

    fun checkHuawei(
        pkg: PackageInfo,
        report: PackageFindings,
    ): Boolean {
        val permissions = pkg.requestedPermissions ?: return false
        val flags = pkg.requestedPermissionsFlags ?: return false
        val groups = config?.permissionGroups
            ?.takeIf { it.isNotEmpty() } ?: return false

        // requestedPermissions and requestedPermissionsFlags are parallel arrays, and a permission
        // counts only when its flag has REQUESTED_PERMISSION_GRANTED set.
        val granted = buildList {
            permissions.forEachIndexed { i, perm ->
                if (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) add(perm)
            }
        }.toSet()

        for (group in groups) {
            // This skip matters because all() on an empty group is true and would match every
            // package.
            if (group.isEmpty()) continue
            // Only the first fully granted group is reported. With groups [A, B] and [C], a
            // package granted A and C matches neither, while one granted A and B matches the
            // first.
            if (group.all { it in granted }) {
                report.add(
                    PermissionFinding(name = byteArrayOf().xor(byteArrayOf()), value = group),
                )
                return true
            }
        }
        return false
    }

    fun isTrustedPackage(pkg: PackageInfo): Boolean =
        isSystemApp(pkg) || hasStandardPath(pkg)

    fun hasStandardPath(pkg: PackageInfo): Boolean {
        val sourceDir = pkg.applicationInfo?.sourceDir
        return (sourceDir?.startsWith(byteArrayOf().xor(byteArrayOf())) == true) ||
                (sourceDir?.startsWith(byteArrayOf().xor(byteArrayOf())) == true)
    }

    fun isSystemApp(pkg: PackageInfo): Boolean {
        val flags = pkg.applicationInfo?.flags ?: return false
        // FLAG_UPDATED_SYSTEM_APP also counts, so a system app that has been updated stays
        // excluded.
        return flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    }

    fun checkInstaller(
        pm: PackageManager,
        pkg: PackageInfo,
        report: PackageFindings,
    ): Boolean {
        // System apps and packages on the standard paths never yield an installer finding.
        if (isTrustedPackage(pkg)) return false

        val packageName = pkg.packageName

        // Below API level R the deprecated getInstallerPackageName is used, and from R on the
        // initiating package comes from getInstallSourceInfo. A null result and a failed lookup
        // both fall back to the same default string.
        val installer = try {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                pm.getInstallerPackageName(packageName) ?: byteArrayOf().xor(byteArrayOf())
            } else {
                pm.getInstallSourceInfo(packageName).initiatingPackageName ?: byteArrayOf().xor(byteArrayOf())
            }
        } catch (e: Exception) {
            byteArrayOf().xor(byteArrayOf())
        }

        if (isUntrustedInstaller(installer)) {
            report.add(Finding(name = byteArrayOf().xor(byteArrayOf()), value = installer))
            return true
        }
        return false
    }

    fun isUntrustedInstaller(installer: String): Boolean {
        // The fallback value is never flagged. Any other installer is flagged unless
        // trustedInstallers contains it, and a null list trusts none.
        if (installer == byteArrayOf().xor(byteArrayOf())) return false
        return installer !in (config?.trustedInstallers ?: emptyList())
    }

    fun ByteArray.toHex(): String = joinToString("") { formatByte(it) }

    companion object {

        /**
         * Single pass over the installed packages: classifies each package not
         * already cached and collects the matches and findings.
         */
        fun scanPackages(
            pm: PackageManager,
            scanner: PackageScanner,
            report: MutableSet<PackageFindings>,
            matches: MutableSet<PackageMatch>,
        ): ScanResult {
            // GET_PERMISSIONS fills in requestedPermissions and their flags for checkHuawei.
            val installed = pm.getInstalledPackages(PackageManager.GET_META_DATA or PackageManager.GET_PERMISSIONS)
            val policy = scanner.policy
            // The reset happens before the loop, so every package that is not listed gets
            // classified again.
            if (policy != null && policy.shouldReset()) {
                PackageAllowlist.clear()
                PackageAllowlist.save()
            }

            for (pkg in installed) {
                val pkgName = pkg.packageName
                if (PackageAllowlist.isListed(pkgName)) continue
                if (PackageAllowlist.isCurrent(pkgName, pkg.lastUpdateTime)) continue

                val finding = PackageFindings()
                val flag = scanner.classifyPackage(pm, pkg, finding)
                if (flag == null) {
                    // Only packages with no flag are recorded, so flagged packages are classified
                    // again on every scan.
                    PackageAllowlist.record(pkgName, pkg.lastUpdateTime)
                    continue
                }

                if (finding.findings.isNotEmpty()) report.add(finding)
                matches.add(PackageMatch(pkg, flag))
            }

            // The reporter is called only when at least one package produced findings.
            if (report.isNotEmpty()) scanner.reportFindings(report)
            // The first value is true only when no package was flagged; the other two are always
            // true.
            return ScanResult(matches.isEmpty(), true, true)
        }

        fun formatByte(b: Byte): CharSequence = byteArrayOf().xor(byteArrayOf()).format(b)

        /** XORs this array in place with [key] and returns it as an interned UTF-8 string. */
        private fun ByteArray.xor(key: ByteArray): String {
            // Each byte is XORed with the key byte at the same index, so the key must be at least
            // as long as the array. The receiver array itself is overwritten.
            for (i in indices) this[i] = (this[i].toInt() xor key[i].toInt()).toByte()
            return toString(Charsets.UTF_8).intern()
        }
    }
}
