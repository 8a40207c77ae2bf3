/*
 * Room type converters of the DAOs: a Date is stored as epoch milliseconds, and an analytics
 * reading's page numbers as comma-separated text. The highlight DAO names its date converter
 * HighlightAndNoteEntityConverters; it is the same converter.
 */
package converter

import java.util.Date

class DateConverter {
    fun fromTimeMillisToDate(value: Long): Date = Date(value)

    fun fromDateToTimeMillis(date: Date): Long = date.time
}

typealias HighlightAndNoteEntityConverters = DateConverter

class IntListConverter {
    fun fromIntList(values: List<Int>): String = values.joinToString(",")

    fun toIntList(value: String): List<Int> = value.split(',').mapNotNull { it.trim().toIntOrNull() }
}
