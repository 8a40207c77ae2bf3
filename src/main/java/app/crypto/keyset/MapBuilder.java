/*
 * Holds the mutable map that ImmutableStringMap wraps. The field is set to null once built.
 */
package app.crypto.keyset;

import java.util.HashMap;

public final class MapBuilder {
    public HashMap map = new HashMap();

    public MapBuilder() {
    }
}
