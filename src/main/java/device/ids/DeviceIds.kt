package device.ids

import app.signal.RawDataBase
import app.signal.StabilityLevel

/**
 * The android, GSF and media DRM ids read by [DeviceIdsInitializer].
 */
class DeviceIds(
    val androidId: String,
    val gsfId: String?,
    val mediaDrmId: String?,
) : RawDataBase() {
    /**
     * A null GSF id becomes "", so callers test for emptiness, never for null.
     */
    fun getStableId() = G7.c_2(this, StabilityLevel.STABLE, gsfId ?: "", 1)
}
