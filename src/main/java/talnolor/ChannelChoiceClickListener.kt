/*
 * On click, hands the selected channel ids in a bundle, with a string key, to the parent fragment
 * manager, then navigates back.
 */
package talnolor

import android.view.View

class ChannelChoiceClickListener(private val fragment: PushChannelChoiceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.parentFragmentManager.run {
            k0(
                bundleOf(
                    "PushChannelChoiceScreen.ids" to fragment.viewModel.selectedChannelIds.value!!
                ), "PushChannelChoiceScreen.key"
            )

            FragmentNavigator.getNavigator(fragment).navigateBack()
        }
    }
}
