/*
 * Serializable model of a GUI element option, where actions and icon use the short serial names
 * actL and icoX.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementOption")
public class GuiElementOption {
    @SerialName("actL")
    public var actions: List<GuiAction> = emptyList()

    @SerialName("icoX")
    public var icon: Int? = null

    public var text: String? = null

    public var value: String? = null
}
