package talnolor

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The request options of an options configuration, read from JSON into a value store: defaults,
 * ranges, the constraint that hides an option and the trigger that sets another.
 */
class RequestOptionValuesTest {
    private val options = Json.decodeFromString(
        ValueMap.serializer(),
        """{
          "direct": {"type": "bool", "key": "direct", "defaultValue": false,
                     "trigger": [{"option": "speed", "value": "fast", "triggerValue": true}]},
          "speed": {"type": "enum", "key": "speed", "defaultValue": "normal", "values": ["slow", "normal", "fast"]},
          "maxChanges": {"type": "int", "key": "maxChanges", "minValue": 0, "maxValue": 5,
                         "constraint": {"option": "direct", "value": false}}
        }"""
    )

    @Test
    fun valuesFollowDefaultsRangesConstraintsAndTriggers() {
        val store = ValueStore2(options, null)
        assertEquals("normal", store.getValue("speed"))
        assertTrue(options.getOption("speed")!!.isEnum)

        store.updateValue("fast", "speed")
        assertEquals("fast", store.getValue("speed"))
        // setting the default again removes the stored value; a value outside the list is refused
        store.updateValue("normal", "speed")
        store.updateValue("warp", "speed")
        assertTrue(store.values.isEmpty())

        store.updateValue(3, "maxChanges")
        store.updateValue(9, "maxChanges")
        assertEquals(3, store.getInt("maxChanges"))

        // a direct connection hides the number of changes and switches the speed by its trigger
        store.applyValue(true, "direct", true)
        assertFalse(store.isVisible("maxChanges"))
        assertNull(store.getValue("maxChanges"))
        assertEquals("fast", store.getValue("speed"))
    }
}
