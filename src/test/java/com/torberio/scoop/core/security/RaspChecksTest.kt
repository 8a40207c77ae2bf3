/*
 * Checks RaspChecks.isEmulator against two build identities set through Robolectric's ShadowBuild:
 * an emulator image's fingerprint must be flagged, and a phone's full set of build fields must not
 * be.
 */
package com.torberio.scoop.core.security

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The device checks behind BaseApp's security warning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RaspChecksTest {

    @Test
    fun emulatorBuildIsFlaggedAndDeviceBuildIsNot() {
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A/123:user/release-keys")
        assertTrue(RaspChecks.isEmulator)

        // Unlike the emulator case, model, product, hardware, device and manufacturer are set as
        // well, so none of them keeps Robolectric's default value while the second assertion runs.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:14/UP1A/A525FXXU:user/release-keys")
        ShadowBuild.setModel("SM-A525F")
        ShadowBuild.setProduct("a52qnsxx")
        ShadowBuild.setHardware("qcom")
        ShadowBuild.setDevice("a52q")
        ShadowBuild.setManufacturer("samsung")
        assertFalse(RaspChecks.isEmulator)
    }
}
