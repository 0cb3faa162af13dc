package talnolor

import com.google.android.gms.common.api.BooleanResult

/**
 * Adapts a callback that receives [Boolean] values to one that receives [BooleanResult] values, passing on the
 * result's value.
 */
class BooleanCallbackAdapter(private val callback: Function1<Boolean, Unit>) : Function1<BooleanResult, Unit> {

    /**
     * The result's value is passed on unchanged to the wrapped callback.
     */
    override fun invoke(result: BooleanResult) {
        val value = result.getValue()
        callback.invoke(value)
    }

}
