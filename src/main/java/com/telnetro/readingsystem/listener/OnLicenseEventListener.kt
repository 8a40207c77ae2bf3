/*
 * Five callbacks, one per outcome, all taking the same LicenseEngineEventData type, so an
 * implementer tells outcomes apart by which method is called, not by the event it receives.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.LicenseEngineEventData

/**
 * Told how the licence check of a reading session ended.
 */
interface OnLicenseEventListener {
    fun onLicenseReadingSessionStarted(event: LicenseEngineEventData)
    fun onLicenseReadingSessionContinued(event: LicenseEngineEventData)
    fun onLicenseReadingSessionPending(event: LicenseEngineEventData)
    fun onLicenseReadingSessionOffline(event: LicenseEngineEventData)
    fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData)
}
