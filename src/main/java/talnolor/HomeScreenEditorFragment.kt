/*
 * Lets the user reorder home screen modules and show or hide them in a drag-enabled list, then
 * saves the result and reports it to tracking. The view model's visible and hidden lists feed the
 * adapter through two observers, and the visible list also becomes the baseline for tracking. The
 * done action and back both call confirmSaveChanges, which compares the adapter's lists with the
 * view model. Done saves directly, while back asks first with a yes/no dialog. Each exit path sets
 * skipSaveCheck before sending back again, so the second pass leaves without asking. onResume
 * clears the flag.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import java.util.ArrayList

open class HomeScreenEditorFragment : TalnolorFragment() {
    private lateinit var viewModel: HomeViewModel
    private lateinit var recyclerView: RecyclerView
    /**
     * viewModel is assigned in onAttach, and recyclerView and adapter in onCreateView. Calling
     * confirmSaveChanges before the view exists throws an uninitialized-property exception.
     */
    private lateinit var adapter: ModuleAdapter

    // holds the saved modules, can be compared to adapter.visibleModules to detect changes
    private var savedModules: List<HomeModuleItem>? = null

    // if this value is true, modifications of the modules will not be detected
    private var skipSaveCheck = false

    // returns true, if a dialog was shown and the question has been hand off to the user
    fun confirmSaveChanges(
        fromDoneButton: Boolean /* true: in done button, false: in onBackPressed */
    ): Boolean {
        // Builds a single list with the visible modules first and the hidden ones after. With
        // three visible and two hidden modules, this gives five items.
        val currentModules = adapter.let { list ->
            ArrayList(list.visibleModules).apply { addAll(list.hiddenModules) }
        }
        // This list runs parallel to currentModules index by index. For the same example it holds
        // VISIBLE three times, then INVISIBLE twice.
        val currentVisibility = adapter.let { list ->
            ArrayList<HomeModuleItem.ModuleState>().apply {
                repeat(list.visibleModules.size) { add(HomeModuleItem.ModuleState.VISIBLE) }
                repeat(list.hiddenModules.size) { add(HomeModuleItem.ModuleState.INVISIBLE) }
            }
        }

        // If the flag is set or nothing changed, neither branch runs and the method returns false.
        if (!skipSaveCheck && viewModel.hasModuleListChanged(currentModules, currentVisibility))
            if (fromDoneButton)
                with(viewModel) {
                    if (hasModuleListChanged(currentModules, currentVisibility))
                        repository.saveModules(currentModules, currentVisibility)
                    // Tracking compares the adapter's visible list with the last list the view
                    // model delivered. If both have the same size and contain the same items, only
                    // the order changed. Otherwise the set of active modules changed, and both
                    // lists are reported.
                    adapter.visibleModules?.let { newModules ->
                        savedModules?.let { previousModules ->
                            // track modified modules
                            if (newModules.size == previousModules.size &&
                                newModules.all { previousModules.contains(it) }
                            ) {
                                // moved modules
                                if (adapter.visibleModules != previousModules)
                                    Webbug.trackEvent("homescreen-modules-reordered")
                            } else {
                                // modules changed in their activation
                                val activeModuleList = StringBuilder().apply {
                                    for (mod in newModules)
                                        // A separator goes before every name except the first,
                                        // which gives values such as "a | b | c".
                                        append("${if (isEmpty()) "" else " | "}${mod.trackingName}")
                                }
                                val inactiveModuleList = StringBuilder().apply {
                                    for (mod in adapter.hiddenModules)
                                        append("${if (isEmpty()) "" else " | "}${mod.trackingName}")
                                }
                                Webbug.trackEvent(
                                    "homescreen-modules-activated",
                                    Webbug.ParamPair("active", activeModuleList.toString())
                                )
                                Webbug.trackEvent(
                                    "homescreen-modules-deactivated",
                                    Webbug.ParamPair("inactive", inactiveModuleList.toString())
                                )
                            }
                        }
                    }
                }
            else {
                // On the back path nothing is saved yet. The listener decides what happens after
                // the user answers.
                val listener =
                    UnsavedChangesListener(this)
                YesNoDialog(
                    requireContext(),
                    R.string.haf_warning,
                    R.string.haf_question_save_or_discard
                )
                    .show(listener)
                return true /* let the dialog handle everything */
            }
        // False covers three cases: nothing changed, the check was skipped, or the done path
        // already saved.
        return false /* the caller of this method already knows, what to do */
    }

    private class BackPressHandler(private val fragment: HomeScreenEditorFragment) :
        TalnolorFragment.BackPressCheck {
        /**
         * True keeps the back press while the save dialog asks; false lets it go on to the
         * default handling.
         */
        override fun run(): Boolean = fragment.confirmSaveChanges(false)
    }

    /**
     * The save dialog's answer: yes saves, either answer leaves the screen without asking again.
     */
    private class UnsavedChangesListener(private val fragment: HomeScreenEditorFragment) :
        YesOrNoListener {
        override fun onResult(yes: Boolean) {
            if (yes) fragment.confirmSaveChanges(true)
            // The flag is set before back is sent again, so BackPressHandler's call returns false
            // and the back press goes through. Without it, the dialog would show again.
            fragment.skipSaveCheck = true
            fragment.requireActivity().onBackPressed()
        }
    }

    private class DoneAction(private val fragment: HomeScreenEditorFragment) : Runnable {
        override fun run() {
            fragment.confirmSaveChanges(true)
            // Same order as in the dialog listener: flag first, so the back press that follows
            // does not ask again.
            fragment.skipSaveCheck = true
            fragment.requireActivity().onBackPressed()
        }
    }

    private class StateObserver(private val fragment: HomeScreenEditorFragment) :
        Observer<List<HomeModuleItem>> {
        override fun onChanged(modules: List<HomeModuleItem>) {
            // The adapter gets its own copy to edit, while the delivered list is kept unchanged as
            // the baseline for tracking.
            fragment.adapter.visibleModules = ArrayList(modules)
            fragment.savedModules = modules
        }
    }

    private class ModulesObserver(private val fragment: HomeScreenEditorFragment) :
        Observer<List<HomeModuleItem>> {
        override fun onChanged(modules: List<HomeModuleItem>) {
            // Hidden modules only update the adapter. No separate baseline is stored for them.
            fragment.adapter.hiddenModules = ArrayList(modules)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this)[HomeViewModel::class]
        context.let {
            title = it.getString(R.string.haf_title_home_screen_editor)
            defaultMenuActionsEnabled = true
        }
        // The done action saves without asking, then leaves the screen.
        addSimpleMenuAction(R.string.haf_action_done, 0, DoneAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackPressCheck(BackPressHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = inflater.inflate(
            R.layout.haf_screen_home_editor, container, false
        ) as RecyclerView
        requireContext().let {
            val callback = ModuleTouchCallback()
            val itemTouchHelper = ItemTouchHelper(callback)
            // The adapter must exist before the observers below are registered, because both write
            // into it.
            adapter = ModuleAdapter(it, itemTouchHelper, recyclerView)

            viewModel.hiddenModuleNames.observe(
                viewLifecycleOwner,
                ModulesObserver(this)
            )
            viewModel.visibleModuleNames.observe(viewLifecycleOwner, StateObserver(this))

            // The touch callback applies drag moves to this adapter, so it must be set before the
            // helper is attached.
            callback.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
        return recyclerView
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set on leaving, so changes made after returning are checked again.
        skipSaveCheck = false // re-enable the save check when returning to this screen
        Webbug.trackScreen(requireActivity(), "homescreen-editor")
    }
}
