/*
 * Checks how JsonConverter handles HCI model classes. Fields that are left out or null fall back
 * to their defaults, enum values are read and written by their wire names, and a serialized object
 * reads back with the same values.
 */
package haf

import de.talnolor.hci.model.HCIConnectionReliability
import de.talnolor.hci.model.HCIConnectionReliabilityType
import de.talnolor.hci.model.HCIConnectionStatus
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonConverterTest {
    private val converter = JsonConverter()

    @Test
    fun fieldsLeftOutOrNullTakeTheirDefaultValueAndEnumsUseTheirWireNames() {
        val status = converter.fromJson(StringReader("""{"direct":true}"""), HCIConnectionStatus::class.java)
        assertEquals(true, status.direct)
        // convenient is absent from the input, so it takes its default of false.
        assertEquals(false, status.convenient)

        val reliability = converter.fromJson(StringReader("""{"original":"HIGH","alternative":null}"""), HCIConnectionReliability::class.java)
        assertEquals(HCIConnectionReliabilityType.HIGH, reliability.original)
        // An explicit null for an enum field becomes UNDEF, not a null reference.
        assertEquals(HCIConnectionReliabilityType.UNDEF, reliability.alternative)

        val json = converter.toJson(reliability)
        assertTrue(json, json.contains("\"original\":\"HIGH\""))
        // Round trip: whatever toJson wrote for the defaulted field reads back as UNDEF.
        assertEquals(HCIConnectionReliabilityType.UNDEF, converter.fromJson(StringReader(json), HCIConnectionReliability::class.java).alternative)
    }
}
