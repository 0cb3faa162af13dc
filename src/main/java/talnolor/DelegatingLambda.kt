/*
 * Implements a one-argument function whose body depends on kind: it writes a tree node into a
 * writer under the writer's current key, or adds each named serializer's descriptor to a
 * descriptor builder.
 */
package talnolor

/** Shared function object; [kind] selects which of the two bodies runs. */
class DelegatingLambda(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Any kind other than 0 takes the second branch, and a mismatched input or target type
        // fails with ClassCastException.
        return when (kind) {
            0 -> {
                val node = input as TreeNode
                val writer = target as TreeWriter
                writer.putNode(node, currentKey(writer.keyStack))
                Unit
            }
            else -> {
                val rr = input as DescriptorBuilder
                (target as NamedSerializerGroup).serializersByName.forEach { (key, value) ->
                    rr.element(key, (value as ValueSerializer<*>).descriptor)
                }
            }
        }
    }
}
