/*
 * Serializable model of a preselection edge; SerialName maps distance, duration and errors to
 * short serialized keys, and every field defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName(value="de.talnolor.hci.model.HCIPreselectionEdge")
@Serializable
class PreselectionEdge {
	var cost: Int? = null

	@SerialName(value="dist")
	var distance: Int? = null

	@SerialName(value="dur")
	var duration: String? = null

	@SerialName(value="err")
	var errors: ErrorList? = null

	var id: String? = null

	var speed: Int? = null

	var value: Int? = null

}
