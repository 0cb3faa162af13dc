/*
 * Reacts to a changed value in one of two ways, chosen by kind.
 */
package talnolor

class ValueChangeCallback(
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Kind 0 launches ClientInfoCheckCoroutine in the target's lifecycle scope, and only when
        // the value is false. Every other kind stores the value, cast to Float?, in a
        // MapRectHolder.
        when(kind){
            0->{
                if(value == false){
                    val f =  target as ConnectionOverviewScreen
                    f.lifecycleScope().launch(block = talnolor.ClientInfoCheckCoroutine(null))
                }

            }
            else->{
                (target as MapRectHolder).value = value as Float?
            }
        }
    }
}
