package talnolor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Picks one of an option's values by its label; the picked value goes to the listener. Shown again
 * after the activity was recreated, it has lost its values and listener, and a pick only closes it.
 */
class RadioGroupDialogFragment : DialogFragment() {
    private var items: List<*> = emptyList<Any?>()
    private var listener: ((Any?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setItems(args.getStringArray(ARG_LABELS) ?: emptyArray()) { _, which ->
                listener?.invoke(items.getOrNull(which))
            }
            .create()
    }

    fun show(context: Context) {
        show((context as FragmentActivity).supportFragmentManager, requireArguments().getString(ARG_KEY))
    }

    companion object {
        private const val ARG_KEY = "RadioGroupDialogFragment.KEY"
        private const val ARG_LABELS = "RadioGroupDialogFragment.LABELS"
        private const val ARG_TITLE = "RadioGroupDialogFragment.TITLE"

        @JvmStatic
        fun newInstance(key: String, labels: Array<String>, items: List<*>, title: String, listener: (Any?) -> Unit) =
            RadioGroupDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_KEY, key)
                    putStringArray(ARG_LABELS, labels)
                    putString(ARG_TITLE, title)
                }
                it.items = items
                it.listener = listener
            }
    }
}
