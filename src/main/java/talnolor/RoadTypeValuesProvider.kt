/*
 * A singleton that builds a simple enum descriptor from every GisRoadType value and that enum's
 * class name.
 */
package talnolor

object RoadTypeValuesProvider : () -> Any {

    override fun invoke(): Any {
        return EnumDescriptorFactory.createSimpleDescriptor(
            "de.talnolor.model.GisRoadType",
            GisRoadType.values()
        )
    }
}
