/*
 * Stand-in for the device-fingerprint library's package-manager source (not served), whose
 * installed-apps signal the first commit holds in apps/installed: an installed package as the
 * signal names it, and the source that lists the installed and the system packages.
 */
package app.sources

/** One installed package, named by its package name. */
data class StringResolver(val name: String)

/** Lists the packages that the installed-apps signal hashes. */
interface TimelineMapper {
    fun getApplicationsList(): List<StringResolver>

    fun getSystemApplicationsList(): List<StringResolver>
}
