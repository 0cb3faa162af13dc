package talnolor

import android.view.View

/**
 * Deletes the contact shown in the edit screen and closes the screen.
 */
class DeleteClickListener(private val fragment: EmergencyContactEditFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val contact = viewModel.contact
        if (contact != null) {
            val repository = viewModel.repository
            repository.executor.execute(repository.DeleteTask(arrayOf(contact)))
        }
        fragment.backCallback.isEnabled = false
        FragmentNavigator.from(fragment).pop()
    }
}
