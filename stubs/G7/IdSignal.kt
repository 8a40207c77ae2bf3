/*
 * Stand-in for the device-fingerprint library's id signal (not served; the code names it only by
 * its R8 name G7.c_2): one id of a device-id raw data set (device.ids.DeviceIds) at a stability
 * level; [a] is the id's value and [index] tells which id it is (0 android, 1 GSF, 2 media DRM).
 */
package G7

import app.signal.RawDataBase
import app.signal.StabilityLevel

class c_2(
    val rawData: RawDataBase,
    val stabilityLevel: StabilityLevel,
    @JvmField val a: Any?,
    val index: Int,
)
