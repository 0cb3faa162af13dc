/*
 * Id 0 returns the fragment activity's default view model factory. Any other id returns whether
 * the entry's progress is above zero.
 */
package talnolor

class LazyProvider(private val id: Int, private val target: Any) : () -> Any {

    override fun invoke(): Any = when (id) {
        0 -> (target as TalnolorFragment).requireActivity().defaultViewModelProviderFactory
        else -> ((target as ProgressContainer.Entry).progress.value as Number).toFloat() > 0f
    }

}
