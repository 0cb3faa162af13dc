/*
 * Applies the adapter by handing the key and value straight to content and returning its result.
 */
package talnolor

class LambdaAdapter2(val content: Function2<LongKey, Any?, Any?>, val transform: Function1<Any?, Any?>) : KeyedAdapter<Any?, Any?> {
    override fun apply(  key: LongKey,   value: Any?): Any? {
        return this.content.invoke(key, value)
    }
}
