package app.util.sort

/** A registered handler ordered by its priority (MultiTypeComparator kind 0). */
interface LicenseSessionManager<T> {
    val order: Int
}
