package haf

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Reader
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Reads and writes the HCI model (de.talnolor.hci.model) as JSON: fields under their names, enum
 * constants under their @SerializedName, and a field that the JSON leaves out or sets to null gets
 * the value of its [DefaultValue].
 */
class JsonConverter {
    private val gson: Gson = GsonBuilder().registerTypeAdapterFactory(DefaultValues()).create()

    fun toJson(o: Any?): String = gson.toJson(o)

    fun <T> fromJson(reader: Reader, type: Class<T>): T = gson.fromJson(reader, type)

    /** Fills the [DefaultValue] fields that are null after Gson read an object. */
    private class DefaultValues : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val fields = defaultFields(type.rawType)
            if (fields.isEmpty()) return null
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                override fun read(reader: JsonReader): T {
                    val value = delegate.read(reader) ?: return null as T
                    for (field in fields) {
                        if (field.get(value) != null) continue
                        val text = field.getAnnotation(DefaultValue::class.java).value
                        // the default is written as on the wire: a number, true/false or an enum's name
                        field.set(value, if (field.type == String::class.java) text else gson.fromJson<Any>(JsonPrimitive(text), field.genericType))
                    }
                    return value
                }
            }
        }

        private fun defaultFields(type: Class<*>): List<Field> {
            val fields = ArrayList<Field>()
            var c: Class<*>? = type
            while (c != null && c != Any::class.java) {
                for (f in c.declaredFields) {
                    if (f.isAnnotationPresent(DefaultValue::class.java) && !Modifier.isStatic(f.modifiers)) {
                        f.isAccessible = true
                        fields.add(f)
                    }
                }
                c = c.superclass
            }
            return fields
        }
    }
}
