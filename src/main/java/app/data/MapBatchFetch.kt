package app.data

import androidx.collection.LongSparseArray

private const val BATCH_SIZE = 999

fun <V> recursiveFetchLongSparseArray(
    map: LongSparseArray<V?>,
    loadValues: Boolean,
    fetchBlock: (LongSparseArray<V?>) -> Unit,
) {
    // The same batch object is reused and cleared after each call, so fetchBlock must not keep a
    // reference to it.
    val batch = LongSparseArray<V?>(BATCH_SIZE)
    // Hands the entries to fetchBlock in batches of at most BATCH_SIZE; unless values are
    // loaded, every fetched batch is merged back into map.
    var counter = 0
    val size = map.size()
    for (i in 0 until size) {
        if (loadValues) {
            batch.put(map.keyAt(i), map.valueAt(i))
        } else {
            // Without loadValues only keys are passed, as nulls; whatever fetchBlock stores under
            // them is copied back into map.
            batch.put(map.keyAt(i), null)
        }
        counter++

        if (counter == BATCH_SIZE) {
            fetchBlock.invoke(batch)
            if (!loadValues) {
                map.putAll(batch)
            }
            // Clearing keeps earlier keys out of the next batch; 2000 entries give batches of 999,
            // 999 and 2.
            batch.clear()
            counter = 0
        }
    }
    // Process any remaining elements in the final batch
    if (counter > 0) {
        fetchBlock.invoke(batch)
        if (!loadValues) {
            map.putAll(batch)
        }
    }
}

fun <K, V> recursiveFetchMap(
    map: MutableMap<K, V?>,
    loadValues: Boolean,
    fetchBlock: (MutableMap<K, V?>) -> Unit
) {
    // Same batching and write-back rules as recursiveFetchLongSparseArray.
    val batch = mutableMapOf<K, V?>()
    var counter = 0

    for (key in map.keys) {
        if (loadValues) {
            batch[key] = map[key]
        } else {
            batch[key] = null
        }
        counter++

        if (counter == BATCH_SIZE) {
            // Pass the batch to the fetch block
            fetchBlock(batch)
            if (!loadValues) {
                map.putAll(batch)
            }
            batch.clear()
            counter = 0
        }
    }

    // Process any remaining keys in the final batch
    if (counter > 0) {
        fetchBlock(batch)
        if (!loadValues) {
            map.putAll(batch)
        }
    }
}
