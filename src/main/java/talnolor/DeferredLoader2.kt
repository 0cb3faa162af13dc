/*
 * On invoke, builds a descriptor through the shared factory, passing the owner's config twice and
 * the flag false.
 */
package talnolor

class DeferredLoader2(
    val repository: XmlConfig,
    val source: FetchKey,
    val owner: LoaderState
) : Function0<Any> {
    override fun invoke(): Any =
        XmlElementDescriptor.factory.createDescriptor(repository, source,owner.config,owner.config, false)
}
