package device.ids

/**
 * The android, GSF and media DRM ids read by [DeviceIdsInitializer].
 */
class DeviceIds(
    val androidId: String,
    val gsfId: String?,
    val mediaDrmId: String?,
) : F7.b_2() {
    /**
     * A null GSF id becomes "", so callers test for emptiness, never for null.
     */
    fun getStableId() = G7.c_2(this, F7.h_2.STABLE, gsfId ?: "", 1)
}
