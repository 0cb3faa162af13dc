package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Übersetzung eines Textes.
 * - lang: Sprachkürzel
 * - text: übersetzter Text
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITranslation")
public class HCITranslation() {

    /**
     * lateinit: reading before deserialization or assignment throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var lang: String

    public lateinit var text: String

}
