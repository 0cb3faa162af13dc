/*
 * One Func1 whose type picks the action taken on receiver: 0 runs a LocationSearchEnabledCheck, 1
 * loads a pair of profiles and product filters into a ProfileListFragment's adapter, 2 calls
 * notifyChanged on a ChangeObserver, and any other type stores p1 into an ObjectRef. Every branch
 * returns UnitValue.INSTANCE, and receiver must be of the type its branch casts to.
 */
package talnolor

import java.util.Collections
import kotlin.jvm.internal.Ref

class CompositeCallback2(val type: Int, val receiver: Any?) : Func1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                (this.receiver as LocationSearchEnabledCheck).invoke()
                return UnitValue.INSTANCE
            }
            1 -> {
                val cj = p1 as Pair
                val currentProfiles = cj.first as List<*>?
                val profileProductFilters = cj.second as List<*>?
                val profileListAdapter: ProfileListAdapter? = (receiver as ProfileListFragment).adapter
                // Nothing happens while the fragment has no adapter, and a null list in the pair
                // is replaced by EmptyList.
                if (profileListAdapter != null) {
                    val empty = EmptyList.INSTANCE
                    val profiles: List<*> = currentProfiles ?: empty
                    val latestProductFilters: List<*> = profileProductFilters ?: empty
                    // The copy keeps the pair's list unsorted when the adapter's list is sorted;
                    // its elements must be Comparable with each other or the sort throws.
                    val newProfiles = ArrayList<Any?>(profiles)
                    profileListAdapter.items = newProfiles
                    profileListAdapter.productFilters = latestProductFilters
                    @Suppress("UNCHECKED_CAST")
                    Collections.sort(newProfiles as MutableList<Comparable<Any?>>)
                    profileListAdapter.notifyDataSetChanged()
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                (this.receiver as ChangeObserver).notifyChanged()
                return UnitValue.INSTANCE
            }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (this.receiver as Ref.ObjectRef<JsonElement2>).element = p1 as JsonElement2
            return UnitValue.INSTANCE
        }
        }
    }
}
