/*
 * Room type converters of the DAOs: a Date is stored as epoch milliseconds, and an analytics
 * reading's page numbers as comma-separated text. The highlight DAO names its date converter
 * HighlightAndNoteEntityConverters; it is the same converter.
 */
package converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimeMillisToDate(value: Long): Date = Date(value)

    @TypeConverter
    fun fromDateToTimeMillis(date: Date): Long = date.time
}

typealias HighlightAndNoteEntityConverters = DateConverter

class IntListConverter {
    @TypeConverter
    fun fromIntList(values: List<Int>): String = values.joinToString(",")

    @TypeConverter
    fun toIntList(value: String): List<Int> = value.split(',').mapNotNull { it.trim().toIntOrNull() }
}
