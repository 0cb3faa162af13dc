/*
 * Handles clicks on a group's expand icon by flipping that group's enabled flag inside the view
 * model's group selection. On a real change, it rebuilds the selection and swaps it into the group
 * list. It then swaps the icon, stores visibility in preferences, reloads connections when the
 * group opens, and publishes the new selection last. Nothing happens if the node is not a group,
 * has no id, or the child already has the target flag.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.app.AppPreferences

/**
 * listener for the icon to expand/ hide a group
 */
class ConnectionExpandClickListener(val holder: ConnectionHolder, val viewModel: ConnectionOverviewViewModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val node: ConnectionNode? = holder.node
        if (node is ConnectionGroupNode) {
            node.groupId?.let { jid ->
                //Expand/collapse group via viewModel
                val isExpanded = node.isExpanded
                val expand = !isExpanded
                val toChange = viewModel.groupData.let { data ->
                    val old = data.groupSelection
                    val gp = old.children.firstOrNull { it.identifier == jid }
                    // Only a child whose enabled flag differs from the target causes an update; a
                    // missing child or an equal flag gives null and skips every side effect below.
                    if (gp != null && gp.enabled != expand) {
                        data.groupSelection =
                            JourneyGroup(
                                old.mainId,
                                old.children.map { if (it.identifier == jid) TaggedId(jid, it.title, it.subtitle, expand) else it }
                            )
                        // Replaces the entry with the same mainId so the group list matches the
                        // rebuilt selection.
                        data.groups = data.groups.map { if (it.mainId == data.groupSelection.mainId) data.groupSelection else it }
                        data.groupSelection
                    } else null
                }
                if (toChange != null) {
                    //Set image
                    holder.expandIcon.setImageResource(if (isExpanded) R.drawable.haf_connection_expand else R.drawable.haf_connection_collapse)
                    //Save group visibility
                    AppPreferences.getInstance().setSubGroupVisible(jid, expand)
                    if (!isExpanded) {
                        //Load connections of the now visible group
                        viewModel.searchParams.value?.let { nc ->
                            viewModel.groupData.groupRepositories[jid]?.update(nc)
                        }
                    }
                    // Published after groupData and the reload request are done, so observers see
                    // consistent data.
                    viewModel.mutableGroupSelection.value = toChange
                }
            }
        }
    }

}
