/*
 * Wraps one license check as a callable object: invoking it passes the stored info and options to
 * the owner's checkLicense.
 */
package app.license

import app.license.model.LicenseInfo
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions

class LicenseCheckLambda(private val owner: AudioCache, private val info: LicenseInfo, private val options: ReadingSystemEngineLicenseOptions) {
    
    public suspend operator fun invoke() {
        this.owner.checkLicense(this.info, this.options)
    }
}
