/*
 * Suspend function object returning the stored location's intersects result for the stored
 * navigation item, typed as Any?.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

class IntersectsNavigationItemLambda(
  private val receiver: PublicationContentLocation,
  private val arg: ReaderPublicationNavigationItem,
) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    return receiver.intersects(arg)
  }
}
