/*
 * Gives a fragment its activity's ViewModelStore, so view models are activity-scoped.
 */
package talnolor

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider2(@JvmField val fragment: TalnolorFragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
