/*
 * Suspend function object that, when invoked, returns the stored timeline's position for the
 * stored navigation item as Any?.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

class FetchTimelinePositionLambda(
  private val receiver: NativeContentPositionTimeline,
  private val arg: ReaderPublicationNavigationItem,
) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    return receiver.fetchTimelinePosition(arg)
  }
}
