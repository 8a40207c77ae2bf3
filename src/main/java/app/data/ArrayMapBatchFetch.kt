/*
 * Splits a map's entries into batches of at most 999 and passes each batch to fetchBlock. One
 * batch instance is reused and cleared between calls, so fetchBlock must not keep it. With
 * loadValues false, a batch carries only keys with null values. Whatever fetchBlock leaves in the
 * batch is copied back into map.
 */
package app.data

import androidx.collection.ArrayMap

private const val BATCH_SIZE = 999

fun <K,V> recursiveFetchArrayMap(
    map: ArrayMap<K, V?>,
    loadValues: Boolean,
    fetchBlock: (ArrayMap<K, V?>) -> Unit,
) {
    val batch = ArrayMap<K,V?>(BATCH_SIZE)
    // Hands the entries to fetchBlock in batches of at most BATCH_SIZE; unless values are
    // loaded, every fetched batch is merged back into map.
    var counter = 0
    val size = map.size
    // Example: 2000 entries give calls with 999, 999 and 2 entries. An empty map gives no call.
    for (i in 0 until size) {
        if (loadValues) {
            batch.put(map.keyAt(i), map.valueAt(i))
        } else {
            batch.put(map.keyAt(i), null)
        }
        counter++

        if (counter == BATCH_SIZE) {
            fetchBlock.invoke(batch)
            if (!loadValues) {
                map.putAll(batch as Map<K, V?>)
            }
            batch.clear()
            counter = 0
        }
    }
    // Process any remaining elements in the final batch
    if (counter > 0) {
        fetchBlock.invoke(batch)
        if (!loadValues) {
            map.putAll(batch as Map<K, V?>)
        }
    }
}

fun <K, V> recursiveFetchHashMap(
    map: HashMap<K, V?>,
    loadValues: Boolean,
    fetchBlock: (HashMap<K, V?>) -> Unit
) {
    val batch = HashMap<K, V?>(BATCH_SIZE)
    var counter = 0
    // Same batching as above, but over the key set, with values read by lookup rather than by
    // index.
    val keys = map.keys

    for (key in keys) {
        if (loadValues) {
            batch[key] = map[key]
        } else {
            batch[key] = null
        }
        counter++

        if (counter == BATCH_SIZE) {
            fetchBlock(batch)
            if (!loadValues) {
                map.putAll(batch)
            }
            batch.clear()
            counter = 0
        }
    }

    if (counter > 0) {
        fetchBlock(batch)
        if (!loadValues) {
            map.putAll(batch)
        }
    }
}
