/*
 * Text for the UI, held either as a ready string or as a string resource with format arguments.
 * FromResource first resolves any argument that is itself a UiText2 through the same provider,
 * recursively, and passes every other argument unchanged to getString.
 */
package talnolor

sealed class UiText2 {
    abstract fun resolve(resourceProvider: StringFormatter2): String

    data class FromString(
        val raw: String
    ) : UiText2() {

        override fun resolve(resourceProvider: StringFormatter2): String {
            return raw
        }
    }

    data class FromResource(
        val stringRes: StringResource,
        val formatArgs: List<Any>
    ) : UiText2() {

        override fun resolve(resourceProvider: StringFormatter2): String {
            val formatArgs = formatArgs.map { arg ->
                (arg as? UiText2)?.resolve(resourceProvider) ?: arg
            }
            return resourceProvider.getString(stringRes, formatArgs)
        }

        constructor(stringRes: StringResource, vararg formatArgs: Any) : this(stringRes, formatArgs.toList())
    }
}
