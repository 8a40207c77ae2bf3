/*
 * Defers removal of the active transform until invoked; the options may be null and are forwarded
 * as given, and the manager's result is returned unchanged.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.TransformAnimationOptions

internal class RemoveActiveTransformLambda(
    private val controller: TransformManager,
    private val options: TransformAnimationOptions?,
) : suspend () -> TelnetroResult<Unit> {

    override suspend operator fun invoke(): TelnetroResult<Unit> {
        return controller.removeActiveTransform(options)
    }
}
