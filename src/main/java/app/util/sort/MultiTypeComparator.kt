/*
 * Orders values of many unrelated types by a mode number fixed at construction: each compare casts
 * both arguments to that mode's type and compares one field, or their bytes or characters. A value
 * of the wrong type throws ClassCastException. Modes 0 to 10 are listed cases, and any other
 * number sorts SortableNode values.
 */
package app.util.sort

import app.components.Component
import app.indexing.IndexedEntry
import app.keyed.KeyedEntry
import app.nodes.SortableNode
import app.ordering.OrderedItem
import app.ranking.RankedEntry
import android.view.View
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.ByteString

class MultiTypeComparator<T>(private val type: Int) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return when (type) {
            0 -> {
                val key1 = o1 as LicenseSessionManager<*>
                val key2 = o2 as LicenseSessionManager<*>
                key1.order - key2.order
            }
            1 -> {
                val key1 = o1 as IntArray
                val key2 = o2 as IntArray
                // Only the first element of each array is compared; arrays equal there tie.
                key1[0] - key2[0]
            }
            2 -> {
                val key1 = o1 as RankedEntry
                val key2 = o2 as RankedEntry
                key1.rank - key2.rank
            }
            3 -> {
                val key1 = o1 as IndexedEntry
                val key2 = o2 as IndexedEntry

                Integer.compare(key1.index, key2.index)
            }
            4 -> {
                val key1 = o1 as KeyedEntry
                val key2 = o2 as KeyedEntry

                // Equal keys tie at once whatever their weights; otherwise the lower weight sorts
                // first.
                if (key1.key == key2.key) return 0
                return if (key1.weight < key2.weight) {
                    -1
                } else if (key1.weight > key2.weight) {
                    1
                } else {
                    0
                }
            }
            5 -> {
                val s1 = o1 as String
                val s2 = o2 as String
                val minSize = minOf(s1.length, s2.length)
                // Characters before index 4 are skipped, so "abcdX" and "wxyzY" compare X with Y
                // and give -1.
                for (i in 4 until minSize) {
                    val c1 = s1[i]
                    val c2 = s2[i]
                    if (c1 != c2) {
                        return if (c1.compareTo(c2) >= 0) 1 else -1
                    }
                }
                if (s1.length == s2.length) return 0
                // When all compared characters match, the longer string sorts after the shorter.
                return if (s1.length >= s2.length) 1 else -1
            }
            6 -> {
                val t1 = o1 as View
                val t2 = o2 as View
                t1.top - t2.top
            }
            7 -> {
                val t1 = o1 as ByteString
                val t2 = o2 as ByteString
                val thisIter: ByteString.ByteIterator = t1.iterator()
                val thatIter: ByteString.ByteIterator = t2.iterator()
                while (thisIter.hasNext() && thatIter.hasNext()) {
                    // Masking to 0..255 compares bytes unsigned, so 0x80 (128) sorts after 0x01
                    // instead of before it as a signed -128 would.
                    val thisByte = thisIter.nextByte().toInt() and 0xff
                    val thatByte = thatIter.nextByte().toInt() and 0xff
                    if (thisByte != thatByte) {
                        return thisByte.compareTo(thatByte)
                    }
                }
                // If one sequence is a prefix of the other, the shorter sorts first.
                t1.size().compareTo(t2.size())
            }
            8 -> {
                val a = o1 as View;
                val b = o2 as View;
                val az = ViewCompat.getZ(a);
                val bz = ViewCompat.getZ(b);
                // Higher Z sorts first, giving descending Z order.
                if (az > bz) -1 else if (az < bz) 1 else 0
            }
            9 -> {
                val t1 = o1 as Component;
                val t2 = o2 as Component;
                // Classes are ordered by canonical name; anonymous and local classes have none, so
                // !! throws for them.
                t1.javaClass.canonicalName!!.compareTo(t2.javaClass.canonicalName!!)
            }
            10 -> {
                val t1 = o1 as OrderedItem;
                val t2 = o2 as OrderedItem;
                t1.position - t2.position
            }
            else -> {
                val thisVal = o1 as SortableNode;
                val thatVal = o2 as SortableNode;
                var diff: Int = thisVal.sortKey.compareTo(thatVal.sortKey)
                if (diff == 0) {
                    // Equal sort keys fall back to hash codes, which separate most distinct nodes
                    // but can still tie.
                    diff = thisVal.hashCode().compareTo(thatVal.hashCode())
                }
                diff
            }
        }
    }
}
