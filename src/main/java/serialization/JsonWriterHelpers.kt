package serialization

import com.fasterxml.jackson.core.JsonGenerator

/**
 * Writers of a number field's value followed by the name of the next field, which is an object:
 * the object is opened here, filled by the next value's serialize, and closed by the caller.
 */
object JsonWriterHelpers {

    fun writeIntField(generator: JsonGenerator, value: Int, nextObjectField: String) {
        LocationFieldWriter.writeIntegerField(generator, value, nextObjectField)
    }

    object LocationFieldWriter {

        fun writeIntegerField(generator: JsonGenerator, value: Int, nextObjectField: String) {
            generator.writeNumber(value)
            generator.writeFieldName(nextObjectField)
            generator.writeStartObject()
        }

        fun writeInt(generator: JsonGenerator, value: Int, nextObjectField: String) =
            writeIntegerField(generator, value, nextObjectField)

        fun writeNumber(generator: JsonGenerator, value: Int, nextObjectField: String) =
            writeIntegerField(generator, value, nextObjectField)

        fun writeNumberAndLocationStart(generator: JsonGenerator, value: Int, nextObjectField: String) =
            writeIntegerField(generator, value, nextObjectField)
    }
}
