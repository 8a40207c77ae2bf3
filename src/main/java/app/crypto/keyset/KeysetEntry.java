/*
 * Immutable description of one keyset key, holding its status, numeric id, type string and prefix
 * string. Equality and hashing cover all four.
 */
package app.crypto.keyset;

import keys.KeyState;

import androidx.collection.V_2;

import java.util.Objects;

public final class KeysetEntry {
    public final int keyId;
    public final String keyPrefix;
    public final String keyType;
    public final KeyState status;

    /**
     * The constructor takes its arguments as status, id, type and then prefix, which is not the
     * order the fields are declared in.
     */
    public KeysetEntry(KeyState status, int i, String str, String str2) {
        this.status = status;
        this.keyId = i;
        this.keyType = str;
        this.keyPrefix = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeysetEntry)) {
            return false;
        }
        KeysetEntry keysetEntry = (KeysetEntry) obj;
        // Status is compared by identity and the strings with equals, so this entry's keyType and
        // keyPrefix must be non-null.
        return this.status == keysetEntry.status && this.keyId == keysetEntry.keyId && this.keyType.equals(keysetEntry.keyType) && this.keyPrefix.equals(keysetEntry.keyPrefix);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        // The text lists status, keyId, keyType and keyPrefix in parentheses, with the two strings
        // wrapped in single quotes.
        StringBuilder sb = new StringBuilder("(status=");
        sb.append(this.status);
        sb.append(", keyId=");
        sb.append(this.keyId);
        sb.append(", keyType='");
        return V_2.p(sb, this.keyType, "', keyPrefix='", this.keyPrefix, "')");
    }
}
