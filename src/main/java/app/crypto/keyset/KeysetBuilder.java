/*
 * Collects entries, annotations and an optional primary key id, then build checks the primary id
 * and freezes the entries into a Keyset. A builder can be built only once, because build sets the
 * entry list to null.
 */
package app.crypto.keyset;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class KeysetBuilder {
    public ArrayList entries = new ArrayList();
    public ImmutableStringMap annotations = ImmutableStringMap.EMPTY;
    public Integer primaryKeyId = null;

    public final Keyset build() throws GeneralSecurityException {
        ArrayList arrayList = this.entries;
        if (arrayList == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        Integer num = this.primaryKeyId;
        // With no primary id the check is skipped. Otherwise some entry must carry that id:
        // primary 7 with entries 3 and 5 throws, and an empty list always throws.
        if (num != null) {
            int primaryId = num.intValue();
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
                if (((KeysetEntry) it.next()).keyId == primaryId) {
                    break;
                }
            }
        }
        // The Keyset receives an unmodifiable view of this list, and nulling the field afterwards
        // stops this builder from adding to it.
        Keyset keyset = new Keyset(this.annotations, Collections.unmodifiableList(arrayList), this.primaryKeyId);
        this.entries = null;
        return keyset;
    }
}
