/*
 * Captures a TransformManager and its two arguments as a suspend function, so invoking it later
 * runs applyTransform with the stored transform data and animation options.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData

internal class ApplyTransformLambda(
    @JvmField val applier: TransformManager,
    @JvmField val transformData: TransformData?,
    @JvmField val animationOptions: TransformAnimationOptions?,
) : suspend () -> Transform {
    override suspend operator fun invoke() = applier.applyTransform(transformData, animationOptions)
}
