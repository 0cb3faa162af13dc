/*
 * Function object that refreshes each SelectedGroup passed to it.
 */
package talnolor

class ForSelectedGroupsAction : (SelectedGroup) -> Unit {

    override fun invoke(group: SelectedGroup) {
        group.refresh()
    }
}
