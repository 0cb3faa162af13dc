/*
 * A base fragment for editing one push subscription held in a fragment-scoped view model. onCreate
 * reads the trigger, registers the permission launcher and listens for weekday and type choice
 * results. onCreateView inflates the subclass layout and, in a coroutine, loads the subscription
 * from the arguments into the view model once, then calls setupContent to wire the buttons.
 * Feature flags choose, for both weekdays and monitor flags, between a summary button that opens
 * another screen and inline checkboxes. The setSubscriptionArguments extension writes the argument
 * bundle under the same keys that onCreate and onCreateView read.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.PushAbo
import de.talnolor.data.PushAboInterface
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Subclasses supply layoutResId, and that layout must contain the save and delete buttons, because
 * setupContent uses them without null checks.
 */
abstract class PushEditScreen : TalnolorFragment() {

    /**
     * Scoped to this fragment, so the edited subscription copy outlives configuration changes for
     * as long as the fragment does.
     */
    @JvmField
    val viewModel: Lazy<SubscriptionViewModel> = viewModels()

    fun getViewModel(): SubscriptionViewModel = viewModel.value

    /** The settings screen's name for [getViewModel]. */
    val subscriptionModel: SubscriptionViewModel get() = viewModel.value

    /**
     * Assigned in onCreate and unregistered in onDestroy, so it is only valid between those two
     * calls.
     */
    lateinit var subscribeResultLauncher: ActivityResultLauncher<Array<String>>
    var subscriptionTrigger: String? = null
    /**
     * Both stay null until setupContent runs, which makes updateSaveButtonState and
     * updateWeekdaySummary return early before then.
     */
    var saveButton: Button? = null
    var repeatButton: ComplexButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultMenuActionsEnabled = true
        val args = arguments
        subscriptionTrigger = args?.getString("PushEditScreen.SubscriptionTrigger")

        // Registration happens in onCreate because activity result launchers must be registered
        // before the fragment is started.
        subscribeResultLauncher = registerForActivityResult(
            PermissionContract(),
            SubscribePermissionCallback(this)
        )

        setFragmentResultListener("PushWeekdayChoiceScreen.weekdaySelection", WeekdaySelectionReceiver(this))
        setFragmentResultListener("PushTypeChoiceScreen.requestKey", PushTypeChoiceResultListener(this))
    }

    abstract val layoutResId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutResId, container, false) as ViewGroup
        val arguments = arguments
        // Without arguments, setupContent is never called, so the inflated view is returned
        // unwired.
        if (arguments != null) {
            val isNewSubscription = arguments.getBoolean("PushEditScreen.NewSubscription")
            // The view is returned at once and wired later, when this coroutine reaches
            // setupContent.
            lifecycleScope.launch {
                val activity = requireActivity()
                val vms = activityViewModels(activity)
                // Reads the subscription stored by setSubscriptionArguments under the same key,
                // using the activity-scoped repository.
                val abo: PushAbo? = BundleUtils.fromBundle(
                    arguments,
                    "PushEditScreen.Subscription",
                    vms,
                    PushAbo.serializer()
                )
                if (abo != null) {
                    val vm = getViewModel()
                    // Only the first load fills the view model, so when the view is recreated the
                    // arguments do not overwrite edits made so far.
                    if (vm.subscription == null) {
                        // Edits go to a copy, and the id is set explicitly so the copy keeps the
                        // original's id whatever createCopy does with it.
                        val copy = abo.createCopy()
                        copy.id = abo.id
                        vm.subscription = copy
                        // isNew later decides whether setupContent shows the delete button.
                        vm.isNew = isNewSubscription
                    }
                }

                setupContent(view)
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribeResultLauncher.unregister()
    }

    open fun setupContent(content: ViewGroup) {
        val button = content.findViewById<Button>(R.id.push_interval_save)
        button.setOnClickListener(SubscribeClickListener(this))
        saveButton = button
        // This is the first call that can take effect, since saveButton was null until the line
        // above.
        updateSaveButtonState()

        val deleteButton: View = content.findViewById<Button>(R.id.push_interval_delete)
        // Delete is shown only for an existing subscription, that is when isNew is false.
        var updatedVisibility = View.GONE
        if (!getViewModel().isNew) {
            updatedVisibility = View.VISIBLE
        }
        deleteButton.setVisibility(updatedVisibility)
        deleteButton.setOnClickListener(SubscriptionDeleteListener(this))

        repeatButton = content.findViewById<ComplexButton>(R.id.push_subscribe_repeat)

        val repeatCheckboxesContainer = content.findViewById<LinearLayout>(R.id.weekday_checkboxes_container)
        // With the default true, weekdays are chosen on a separate screen and the inline
        // checkboxes are hidden; the two are always shown exclusively.
        val useRepeatScreen = FeatureFlags.instance.getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true)

        val repeatView: ComplexButton? = repeatButton
        if (repeatView != null) {
            if (!useRepeatScreen) {
                repeatView.setVisibility(View.GONE)
            } else {
                repeatView.setVisibility(View.VISIBLE)
            }
        }

        if (repeatCheckboxesContainer != null) {
            if (useRepeatScreen) {
                repeatCheckboxesContainer.setVisibility(View.GONE)
            } else {
                repeatCheckboxesContainer.setVisibility(View.VISIBLE)
            }
        }

        // When the flag is off, the layout must contain the checkbox container, because it is used
        // here without a null check.
        if (useRepeatScreen) {
            updateWeekdaySummary()
        } else {
            val headerText = repeatCheckboxesContainer.findViewById<TextView>(R.id.checkboxes_header_text)
            if (headerText != null) {
                val context = requireContext()
                val operationDays = (getViewModel().subscription as? PushAboInterface)?.operationDaysText
                val timetableEnd = (getViewModel().subscription as? PushAboInterface)?.timetableEnd
                // The detailed text needs both the operation days and the timetable end; if either
                // is missing, the generic description is used.
                val headerTextContent = if (operationDays != null && timetableEnd != null) {
                    context.getString(R.string.haf_push_repeat_info, operationDays, StringUtils.getNiceDate(context, timetableEnd, true, DateFormatType.NORMAL))
                } else {
                    context.getString(R.string.haf_push_repeat_description)
                }
                headerText.setText(headerTextContent)
            }

            val weekdays = getViewModel().subscription?.selectedWeekdays
            // If no subscription or weekdays are loaded, no checkboxes are built.
            if (weekdays != null) {
                PushFlagUi.showWeekdayCheckboxes(
                    requireContext(),
                    repeatCheckboxesContainer,
                    weekdays,
                    getViewModel().weekdayIds(),
                    WeekdayToggleHandler(this)
                )
            }
        }

        val monitorFlagsButton = content.findViewById<ComplexButton>(R.id.push_subscribe_type)
        val monitorFlagsContainer = content.findViewById<LinearLayout>(R.id.type_checkboxes_container)
        val vm = getViewModel()
        // An empty list means this subscription offers no monitor flag choice, so the whole
        // section is hidden below.
        val flagItems = PushFlagUi.buildFlagItems(requireContext(), vm.flagCategory(), vm.flagMask())

        val monitorFlagsContainerWrapper = content.findViewById<View>(R.id.push_subscribe_type_container)
        if (monitorFlagsContainerWrapper != null) {
            val isMonitorFlagsChoiceAvailable = !flagItems.isEmpty()
            if (!isMonitorFlagsChoiceAvailable) {
                monitorFlagsContainerWrapper.setVisibility(View.GONE)
            } else {
                monitorFlagsContainerWrapper.setVisibility(View.VISIBLE)
            }
        }

        if (!flagItems.isEmpty()) {
            // The default here is false, so monitor flags appear as inline checkboxes unless the
            // flag turns the separate screen on.
            val useFlagsScreen = FeatureFlags.instance.getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false)
            monitorFlagsButton.setVisibility(if (useFlagsScreen) View.VISIBLE else View.GONE)
            monitorFlagsContainer.setVisibility(if (!useFlagsScreen) View.VISIBLE else View.GONE)
            if (useFlagsScreen) {
                monitorFlagsButton.setOnClickListener(FlagsClickListener(this))
            } else {
                val monitorHeaderText = monitorFlagsContainer.findViewById<TextView>(R.id.checkboxes_header_text)
                monitorHeaderText.text = resources.getString(R.string.haf_push_monitorflags_description)
                PushFlagUi.showFlagCheckboxes(
                    requireContext(),
                    monitorFlagsContainer,
                    vm.flagCategory(),
                    vm.flagMask(),
                    vm.selectedFlags(),
                    FlagsToggleHandler(this)
                )
            }
            updateSaveButtonState()
        }
    }

    /**
     * Save is always enabled when there are no flag items. Otherwise at least one monitor flag
     * must be selected: an empty or null monitorFlags disables it.
     */
    fun updateSaveButtonState() {
        val btn = saveButton ?: return
        val vm = getViewModel()
        val context = requireContext()
        val flagItems = PushFlagUi.buildFlagItems(context, vm.flagCategory(), vm.flagMask())
        val hasFlags = flagItems.isNotEmpty()
        var enabled = true
        if (hasFlags) {
            val monitorFlags = getViewModel().subscription?.monitorFlags
            enabled = !(monitorFlags == null || monitorFlags.isEmpty())
        }
        btn.setEnabled(enabled)
    }

    fun updateWeekdaySummary() {
        val btn = repeatButton ?: return
        val days = getViewModel().subscription?.selectedWeekdays ?: return
        btn.setVisibility(View.VISIBLE)
        val context = requireContext()
        // The exact patterns are checked in order; for example, days true at index 0 and 2 only
        // gives the short names at 0 and 2 joined with a comma.
        val allTrue = booleanArrayOf(true, true, true, true, true, true, true)
        val weekdaysMask = booleanArrayOf(true, true, true, true, true, false, false)
        val allFalse = booleanArrayOf(false, false, false, false, false, false, false)
        val summary = when {
            days.contentEquals(weekdaysMask) -> context.getString(R.string.haf_push_repeat_short_monday_to_friday)
            days.contentEquals(allTrue) -> context.getString(R.string.haf_push_repeat_short_every_day)
            days.contentEquals(allFalse) -> context.getString(R.string.haf_push_repeat_never)
            else -> {
                // The array must have at least as many entries as days, or the lookup below runs
                // out of range.
                val shortWeekdayArray = context.resources.getStringArray(R.array.haf_push_weekdays_text_short_array)
                val indices = days.indices.filter { days[it] }
                indices.joinToString(", ") { shortWeekdayArray[it] }
            }
        }
        btn.setSummaryText(summary)
        // The listener is replaced on each refresh so that it carries the current selection.
        btn.setOnClickListener(WeekdaySummaryClickListener(this, days))
    }

    /**
     * Shows a loading dialog while block runs in the lifecycle scope, maps any failure to a
     * message for onError and dismisses the dialog however block ends.
     */
    fun runWithWaitDialog(
        message: String?,
        block: suspend () -> Unit,
        onError: (CharSequence) -> Unit
    ) {
        val context = requireContext()
        val dialog = LoadingDialog(context)
        val job = lifecycleScope.launch {
            if (message != null) {
                dialog.setMessage(message)
            }
            dialog.show()
            try {
                block()
            } catch (e: Exception) {
                // Cancellation, such as from the dialog's cancel listener, is rethrown so that it
                // is not reported as an error.
                if (e is CancellationException) {
                    throw e
                }
                // A PushException's own message wins, then a formatted message for recoverable
                // errors, and otherwise a generic push error text.
                val errorText: CharSequence? = when {
                    e is PushException -> e.displayMessage
                    ErrorPolicy.isRecoverable(e) -> ErrorMessageFormatter.formatErrorForOutput(requireContext(), e)
                    else -> requireContext().getString(R.string.haf_error_push_unknown)
                }
                onError(errorText!!)
            } finally {
                // The dialog is dismissed on success, on error and on cancellation alike.
                dialog.dismiss()
            }
        }
        // Cancelling the dialog cancels the job, which ends block and still dismisses the dialog
        // in the finally step.
        dialog.setOnCancelListener(CancelJobListener(job))
    }

    companion object {
        /** [setSubscriptionArguments] in the static form the screens that open an edit screen call. */
        @JvmStatic
        fun setSubscriptionArguments(
            screen: PushEditScreen,
            activity: FragmentActivity,
            subscription: PushAbo,
            newSubscription: Boolean,
            subscriptionTrigger: String?,
            fromBoardingSelection: Boolean
        ) = screen.setSubscriptionArguments(activity, subscription, newSubscription, subscriptionTrigger, fromBoardingSelection)
    }
}

/**
 * Builds the arguments onCreate and onCreateView read; the subscription goes through the
 * activity-scoped repository, not directly into the bundle.
 */
fun PushEditScreen.setSubscriptionArguments(
    activity: FragmentActivity,
    subscription: PushAbo,
    newSubscription: Boolean,
    subscriptionTrigger: String?,
    fromBoardingSelection: Boolean
) {
    val bundle = bundleOf(
        "PushEditScreen.SubscriptionTrigger" to subscriptionTrigger,
        "PushEditScreen.NewSubscription" to newSubscription,
        "PushEditScreen.FromBoardingSelection" to fromBoardingSelection
    )
    BundleUtils.putWithRepository(
        bundle,
        "PushEditScreen.Subscription",
        activityViewModels(activity),
        subscription,
        PushAbo.serializer()
    )
    // This replaces any existing arguments, and it must happen before the fragment's state is
    // saved, since Fragment.setArguments fails after that.
    arguments = bundle
}
