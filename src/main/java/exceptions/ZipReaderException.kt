package exceptions

import com.telnetro.readingsystem.exception.TelnetroException
import zip.cache.DownloadPending

/** A read of a zip archive that can't be done, and why. */
class ZipReaderException(val reason: DownloadPending, message: String) : TelnetroException("$reason: $message", "ZipReaderException")
