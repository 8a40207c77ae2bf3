/*
 * Lazily creates one random UUID string under double-checked locking on the class, then returns
 * the cached value.
 */
package com.zallador.talsec.security;

import java.util.UUID;

public class InstallationId {
    public static volatile String installId = null;

    public static String getInstallId() {
        if (installId == null) {
            synchronized (InstallationId.class) {
                if (installId == null) {
                    installId = UUID.randomUUID().toString();
                }
            }
        }
        return installId;
    }
}
