package device.ids

/**
 * Lazily reads the android, GSF and media DRM ids once and returns
 * one of them, chosen by the version passed to the base class.
 *
 * @param gsfIdProvider
 * @param androidIdProvider
 * @param mediaDrmIdProvider
 * @param version
 */
class DeviceIdProvider(
    gsfIdProvider: B7.b_2,
    androidIdProvider: B7.a_2,
    mediaDrmIdProvider: B7.c_2,
    version: Int,
) : F7.f_2(version) {
    /**
     * lazy synchronises by default, so the three providers are read at most once, on first access,
     * even across threads.
     */
    val lazyIds: Lazy<Any?> =
        lazy(
            DeviceIdsInitializer(
                androidIdProvider,
                gsfIdProvider,
                mediaDrmIdProvider,
                0,
            ),
        )

    fun getIds(): DeviceIds = lazyIds.value as DeviceIds

    // GSF id, or the android id when the GSF id is empty.
    fun getPrimaryId(): String {
        // Example: GSF id "" and android id "abc" give "abc". A GSF id that is not empty is
        // returned as is.
        val signal =
            if ((getIds().getStableId().a as CharSequence).length == 0) {
                val ids = getIds()
                G7.c_2(ids, F7.h_2.STABLE, ids.androidId, 0)
            } else {
                getIds().getStableId()
            }
        return signal.a as String
    }

    // GSF id, then media DRM id, then android id, taking the first that is not empty.
    fun getFallbackId(): String {
        // A null GSF id is stored as "" in DeviceIds, so it counts as empty here.
        val gsfId =
            if ((getIds().getStableId().a as CharSequence).length == 0) {
                null
            } else {
                getIds().getStableId().a as String
            }
        var mediaDrmId: String? = null
        val ids = getIds()
        // A null media DRM id is tested as "", so it is skipped like an empty one.
        if ((G7.c_2(ids, F7.h_2.STABLE, ids.mediaDrmId ?: "", 2).a as CharSequence).length != 0) {
            val currentIds = getIds()
            mediaDrmId = G7.c_2(currentIds, F7.h_2.STABLE, currentIds.mediaDrmId ?: "", 2).a as String
        }
        if (gsfId == null) {
            if (mediaDrmId == null) {
                val currentIds = getIds()
                // If all three ids are empty, this returns the android id, possibly "".
                return G7.c_2(currentIds, F7.h_2.STABLE, currentIds.androidId, 0).a as String
            }
            return mediaDrmId
        }
        return gsfId
    }

    /**
     * stabilityLevel is ignored. Versions 1 and 2 use getPrimaryId; every other value, 3 included,
     * uses getFallbackId.
     */
    override fun b(stabilityLevel: F7.h_2): String =
        when (a) {
            1, 2 -> getPrimaryId()
            3 -> getFallbackId()
            else -> getFallbackId()
        }
}
