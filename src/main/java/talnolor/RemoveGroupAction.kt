/*
 * Removes the currently selected group from the filter view model's group store.
 */
package talnolor

class RemoveGroupAction(@JvmField val viewModel: FilterGroupsScreen) : () -> Unit {
    override fun invoke() {
        val filterViewModel = viewModel.filterViewModel
        // A missing selection or a null mainId throws; an id that is not in groups is silently
        // ignored.
        val groupId = filterViewModel.selectedGroupId.value?.mainId
            ?: throw IllegalArgumentException("groupId is not specified!")

        filterViewModel.groupStore.groups[groupId]?.remove()
    }
}
