/*
 * Reads the wrapped state's current value on each call and casts it to a nullable RippleAlphaSpec.
 */
package talnolor

class LazyStoreGetter(val lazyStore: MutableState<Any?>) : Function0<RippleAlphaSpec?> {

   public override operator fun invoke(): RippleAlphaSpec? {
        return lazyStore.value as RippleAlphaSpec?
    }
}
