/*
 * Builds, on each call, an enum serializer over every GisManoeuvreType value.
 */
package talnolor

object ManoeuvreTypeValuesSupplier : Function0<Any> {
	override fun invoke(): Any = createEnumSerializer("de.talnolor.model.GisManoeuvreType", GisManoeuvreType.values())
}
