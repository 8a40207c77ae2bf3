package app.pdf.publication

import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework

/**
 * The licence options that go into the engine's configuration. Without options set by the
 * application, empty ones are sent, which the licence check refuses.
 */
internal object LicenseOptionsProvider {
    fun licenseOptions(): ReadingSystemEngineLicenseOptions =
        TelnetroReaderFramework.licenseOptions ?: ReadingSystemEngineLicenseOptions("", "")
}
