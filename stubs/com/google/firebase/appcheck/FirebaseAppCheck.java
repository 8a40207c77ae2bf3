/*
 * Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served here).
 * Members that the app calls only. There is no attestation service: the token is an opaque value
 * made on this machine, valid for one hour, which the backend stand-in accepts as any non-empty
 * X-Firebase-AppCheck header.
 */
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckToken current;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || current == null || current.getExpireTimeMillis() <= now) {
            current = new LocalToken(UUID.randomUUID().toString(), now + 3_600_000L);
        }
        return Tasks.forResult(current);
    }

    private static final class LocalToken extends AppCheckToken {
        private final String token;
        private final long expireTimeMillis;

        LocalToken(String token, long expireTimeMillis) {
            this.token = token;
            this.expireTimeMillis = expireTimeMillis;
        }

        @Override
        public String getToken() {
            return token;
        }

        @Override
        public long getExpireTimeMillis() {
            return expireTimeMillis;
        }
    }
}
