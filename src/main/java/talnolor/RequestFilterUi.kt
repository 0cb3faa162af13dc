/*
 * Describes how a request filter or option is displayed as a sealed hierarchy that
 * kotlinx.serialization decodes polymorphically. The serial name of each subclass decides which
 * control kind a serialized value becomes, and every kind carries the same title, hint and icon.
 * The accessor methods only read those fields back.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a request filter or one of its options is shown: its kind of control, with a title, a hint
 * and the name of its icon.
 */
@Serializable
sealed class RequestFilterUi {
    abstract val title: String?
    abstract val hint: String?
    abstract val icon: String?

    fun getText(): String? = title

    /**
     * Returns the same value as getText; both give title and neither falls back to hint when it is
     * null.
     */
    fun text(): String? = title

    fun getIconId(): String? = icon

    /**
     * The SerialName tag, not the class name, marks the type in serialized form, so changing a tag
     * stops data written with the old tag from decoding.
     */
    @Serializable
    @SerialName("CBOX")
    class CheckBox2(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("LST")
    class List2(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("RAD")
    class RadioGroup2(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("SWT")
    class Switch(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("U")
    class Content(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("CHPL")
    class ChipList(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()

    @Serializable
    @SerialName("SLDR")
    class Slider(override val title: String?, override val hint: String?, override val icon: String?) : RequestFilterUi()
}
