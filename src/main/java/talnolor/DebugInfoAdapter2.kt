/*
 * Creates the view holders for a debug-info tree adapter from the view type: type 1 gets the
 * header layout with a TextNodeViewHolder, type 5 the normal layout with a TextViewHolder, and
 * every other type the normal layout with a KeyValueViewHolder.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

	open class DebugInfoAdapter2 : AbstractTreeAdapter<AbstractTreeAdapter.TreeViewHolder>() {

		public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractTreeAdapter.TreeViewHolder {
				val vh: AbstractTreeAdapter.TreeViewHolder
				val view: View
				if (viewType != 1) {
						if (viewType != 5) {
								// Passing false as attachToRoot uses parent only for layout
								// parameters and leaves attaching the view to the caller.
								view = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_normal_item, parent, false);
								vh = KeyValueViewHolder(view);
						}
						else {
								view = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_normal_item, parent, false);
								vh = TextViewHolder(view);
						}
				}
				else {
						view = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_header_item, parent, false);
						vh = TextNodeViewHolder(view);
				}

				return vh;
		}
}
