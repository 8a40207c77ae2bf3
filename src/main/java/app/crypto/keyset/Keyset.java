/*
 * Finished keyset built through newBuilder and KeysetBuilder, made of an annotation map, an entry
 * list and an optional primary key id.
 */
package app.crypto.keyset;

import java.util.List;
import java.util.Objects;

public final class Keyset {
    public final ImmutableStringMap annotations;
    public final List entries;
    public final Integer primaryKeyId;

    public Keyset(ImmutableStringMap immutableStringMap, List list, Integer num) {
        this.annotations = immutableStringMap;
        this.entries = list;
        this.primaryKeyId = num;
    }

    public static KeysetBuilder newBuilder() {
        return new KeysetBuilder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Keyset)) {
            return false;
        }
        Keyset keyset = (Keyset) obj;
        // All three fields count toward equality, and Objects.equals lets two keysets without a
        // primary id compare equal.
        return this.annotations.equals(keyset.annotations) && this.entries.equals(keyset.entries) && Objects.equals(this.primaryKeyId, keyset.primaryKeyId);
    }

    @Override
    public final int hashCode() {
        // primaryKeyId is left out of the hash, so keysets that differ only in it share a hash
        // code while still comparing unequal.
        return Objects.hash(this.annotations, this.entries);
    }

    @Override
    public final String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", this.annotations, this.entries, this.primaryKeyId);
    }
}
