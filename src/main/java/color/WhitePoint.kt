package color

data class WhitePoint(val x: Float, val y: Float) {
    /**
     * Projects XYZ onto chromaticity, e.g. (2, 2, 4) gives x = 0.25, y = 0.25.
     */
    constructor(x: Float, y: Float, z: Float) : this(x / (x + y + z), y / (x + y + z))

    // Chromaticity to XYZ, normalized so that Y is 1
    fun toXyz(): FloatArray {
        val outXYZ = FloatArray(3)
        outXYZ[0] = x / y
        outXYZ[1] = 1.0f
        outXYZ[2] = (1.0f - x - y) / y
        return outXYZ
    }
}
