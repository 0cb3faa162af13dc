/*
 * Serializable rectangle made of two Coordinate values, llCrd and urCrd, both marked required.
 * After the no-argument constructor, reading either one before it is assigned throws.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoRect")
public class Rect2 {
    @Required
	public lateinit var llCrd: Coordinate
    @Required
	public lateinit var urCrd: Coordinate
	
	public constructor()
	public constructor(llCrd: Coordinate, urCrd: Coordinate) {
		this.llCrd = llCrd
		this.urCrd = urCrd
	}
}
