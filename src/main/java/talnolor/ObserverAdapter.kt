/*
 * Dispatches changes by kind: 0 runs the onboarding page's success callback if one is set, and any
 * other kind stores the value as the editor's module list.
 */
package talnolor

class ObserverAdapter<T>(private val kind: Int, private val target: Any) : Observer2<T> {
    override fun onChanged(o: T?) = when (this.kind) {
        0 -> {
            (this.target as KidsOnboardingPage).also {
                it.successCallback?.run()
            }
            Unit
        }
        else -> {
            val list = o as List<FavoriteWebsite>
            val f = (this.target as HomeScreenEditorFragment).also {
                it.savedModules = list
            }
            // Contents are replaced in place, then all rows are refreshed.
            f.adapter.items.also { result ->
                result.clear()
                result.addAll(list)
            }
            f.adapter.notifyDataSetChanged()
        }
    }
}
