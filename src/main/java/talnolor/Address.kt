package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class for the address object.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Address")
data class Address(

    /**
     * The city the address is located in.
     */
    val city: String? = null,

    /**
     * The company the address belongs to.
     */
    val company: String? = null,

    /**
     * The country the address is located in.
     */
    val country: String? = null,

    /**
     * The department in the company belonging to this address object.
     */
    val department: String? = null,

    /**
     * The street number of the address.
     */
    val streetNr: String? = null,

    /**
     * The name of the address.
     */
    val name: String? = null,

    /**
     * The postal code of the address.
     */
    val postalCode: String? = null,

    /**
     * The street of the address.
     */
    val street: String? = null
)
