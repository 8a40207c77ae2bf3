/*
 * Value wrapper around a map whose equality, hash code and text all come from the map itself.
 * EMPTY is created once, in the static initializer, from a fresh builder.
 */
package app.crypto.keyset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableStringMap {
    public static final ImmutableStringMap EMPTY;
    public final Map map;

    static {
        MapBuilder newBuilder = newBuilder();
        HashMap map = newBuilder.map;
        // A null map marks a builder that was already built. The field is cleared right after
        // wrapping, so a second build of the same builder would fail here.
        if (map == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        // Wrapping in an unmodifiable view stops EMPTY's contents from being changed through its
        // map field.
        ImmutableStringMap immutableStringMap = new ImmutableStringMap(Collections.unmodifiableMap(map));
        newBuilder.map = null;
        EMPTY = immutableStringMap;
    }

    public ImmutableStringMap(Map map) {
        this.map = map;
    }

    public static MapBuilder newBuilder() {
        return new MapBuilder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImmutableStringMap)) {
            return false;
        }
        // Two wrappers are equal exactly when their maps are equal.
        return this.map.equals(((ImmutableStringMap) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
