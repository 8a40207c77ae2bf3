/*
 * Suspend function object returning the stored timeline's range for the stored locator, as Any?.
 */
package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

class FetchTimelineRangeLambda(
  private val receiver: NativeContentPositionTimeline,
  private val arg: SimpleLocatorData,
) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    return receiver.fetchTimelineRange(arg)
  }
}
