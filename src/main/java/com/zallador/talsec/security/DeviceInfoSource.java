/*
 * Supplies the device ID, model and OS version strings that DeviceReport copies.
 */
package com.zallador.talsec.security;

public interface DeviceInfoSource {
    public String getDeviceId();

    public String getModel();

    public String getOsVersion();
}
