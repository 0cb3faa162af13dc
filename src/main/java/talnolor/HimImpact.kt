/*
 * Holds one impact record for kotlinx.serialization under a fixed serial name, with six nullable
 * public fields mapped to short keys. Each field is paired with a private delegated property that
 * hands Lookups a bound reference to that field plus the same ten tag strings. String fields go
 * through Lookups.registering and Int fields through Lookups.optional.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimImpact")
class HimImpact {
    /**
     * Every field defaults to null, so a key missing from the input leaves the field null instead
     * of failing decoding.
     */
    @SerialName("addImpact")
    @JvmField
    var addImpactValue: String? = null

    @SerialName("icoX")
    @JvmField
    var icoXValue: Int? = null

    @SerialName("impact")
    @JvmField
    var impactValue: String? = null

    @SerialName("prio")
    @JvmField
    var prioValue: Int? = null

    @SerialName("prodCode")
    @JvmField
    var prodCodeValue: String? = null

    @SerialName("products")
    @JvmField
    var productsValue: Int? = null

    private val addImpact by Lookups.registering<String>(this::addImpactValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    /**
     * No type argument is given here, so Int is inferred from the field reference.
     */
    private val icoX by Lookups.optional(this::icoXValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    private val impact by Lookups.registering<String>(this::impactValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    private val prio by Lookups.optional<Int>(this::prioValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    private val prodCode by Lookups.registering(this::prodCodeValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11")

    /**
     * Lists the same ten tags as the other delegates, but with HCSS.1.11 third instead of last.
     */
    private val products by Lookups.optional(this::productsValue, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9")
}
