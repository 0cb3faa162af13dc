/*
 * Reads target.holder.source's current value anew on each invoke and returns it converted to
 * Float.
 */
package talnolor

class FloatValueSupplier(target: ValueOwner) : Function0<Float> {
    override fun invoke(): Float {
        return target.holder.source.currentValue().toFloat()
    }

    val target: ValueOwner

    init {
        this.target = target
    }
}
