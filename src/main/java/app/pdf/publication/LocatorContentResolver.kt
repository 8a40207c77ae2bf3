/*
 * Fetches text around one location by asking a publication bridge, keyed by a stored index and
 * locator, for the text at, after or before that spot. Each fetch wraps the bridge's reply in a
 * success result. Any thrown failure, including a null reply, becomes an error result instead.
 */
package app.pdf.publication

import app.loading.PublicationBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.exception.toTelnetroException

internal class LocatorContentResolver(
    private val index: Int,
    private val locator: SimpleLocatorData,
    private val channel: PublicationBridge,
) : ContentLocationContentResolver {

    override suspend fun fetchTextContent(): TelnetroResult<String> {
        return try {
            // The non-null assertion makes a null reply throw, so it lands in the catch below as
            // an error rather than an empty success.
            TelnetroResult.Success(
                data = channel.locationTextContent(index, locator)!!,
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(
                exception = exception.toTelnetroException(),
            )
        }
    }

    /**
     * maxLength is passed through unchanged, and any limit or clipping is left to the bridge.
     */
    override suspend fun fetchTextContentAfter(
        maxLength: Int,
    ): TelnetroResult<String> {
        return try {
            TelnetroResult.Success(
                data = channel.locationTextContentAfter(
                    index,
                    locator,
                    maxLength,
                )!!,
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(
                exception = exception.toTelnetroException(),
            )
        }
    }

    override suspend fun fetchTextContentBefore(
        maxLength: Int,
    ): TelnetroResult<String> {
        return try {
            TelnetroResult.Success(
                data = channel.locationTextContentBefore(
                    index,
                    locator,
                    maxLength,
                )!!,
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(
                exception = exception.toTelnetroException(),
            )
        }
    }
}
