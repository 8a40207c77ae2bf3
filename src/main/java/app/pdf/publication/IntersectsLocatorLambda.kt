/*
 * Suspend function object returning the stored location's intersects result for the stored
 * locator, as Any?.
 */
package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

class IntersectsLocatorLambda(
  private val receiver: PublicationContentLocation,
  private val arg: SimpleLocatorData,
) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    return receiver.intersects(arg)
  }
}
