/*
 * Function object returning an array class's element type, or null otherwise.
 */
package talnolor

public object ComponentTypeGetter : (Class<*>) -> Class<*>? {
    public override fun invoke(type: Class<*>): Class<*>? = type.getComponentType()
}
