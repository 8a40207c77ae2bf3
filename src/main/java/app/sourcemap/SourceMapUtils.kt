/*
 * Binary-searches an index range with a caller comparator, and reads two characters as one
 * combined value.
 */
package app.sourcemap

internal fun binarySearch(fromIndex: Int, toIndex: Int, compare: (Int) -> Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high) / 2
        val midVal = compare(mid)
        if (midVal < 0) {
            high = mid - 1
        } else if (midVal > 0) {
            low = mid + 1
        } else {
            return mid // key found
        }
    }
    // On a miss this returns -(insertion point + 1), so a key that belongs before fromIndex 0
    // gives -1.
    return -(low + 1)  // key not found
}

internal fun String.read14BitInt(i: Int): Int {
    // The first character supplies the high bits; codes 1 and 2 give 1*128+2 = 130.
    return (this[i].code shl 7) + this[i + 1].code
}
