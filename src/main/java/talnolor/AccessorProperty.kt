/*
 * Wraps a PropertyAccessor as a property with no target, taking its name from that accessor.
 */
package talnolor

class AccessorProperty<Target, Type>(
    override val accessor: PropertyAccessor<Target, Type>,
    override val defaultValue: Type? = null
) : PropertyBase<Target, Type>() {
    override val target: PropertyTarget<Target>? = null
    override val name: String = accessor.name
}
