package collections

/** A mutable set with an initial capacity, the base that MapEntrySet narrows to map entries. */
open class AppOpenResponseCollector(initialCapacity: Int) : java.util.HashSet<Any?>(initialCapacity)
