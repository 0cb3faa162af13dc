/*
 * Builds the header of the connection request screen and ties its child views to a fragment and a
 * view model. The constructor reads app settings, inflates the compact or the regular layout,
 * inflates the options button from a stub if allowed, and stores every child in a nullable field.
 * It also sets the starting visibilities. After that, setActions wires click and swipe listeners
 * to the fragment, and setViewModel binds the view model's LiveData to the same children for the
 * lifecycle of the given owner. Because every child may be absent, each later access is null-safe.
 */
package de.talnolor.ui.planner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils

import talnolor.AbAnIconObserver
import talnolor.AppSettings
import talnolor.ConnectionRequestFragment
import talnolor.ConnectionRequestViewModel2
import talnolor.DateTimeClickListener
import talnolor.DateTimeObserver
import talnolor.LiveDataMapper
import talnolor.LiveDataObserverAdapter
import talnolor.NowClickListener
import talnolor.OnlineOfflineSearchListener
import talnolor.OptionsActivatedMapper
import talnolor.OptionsClickListener
import talnolor.OptionsDescriptionMapper
import talnolor.OptionsResetObserver
import talnolor.OptionsVisibleMapper
import talnolor.PlannerPositionClickListener
import talnolor.ResetClickListener
import talnolor.ResetTextMapper
import talnolor.ResetVisibilityMapper
import talnolor.ResetVisibilityObserver
import talnolor.StartInputClickListener
import talnolor.StartInputObserver
import talnolor.SwitchDirectionClickListener
import talnolor.TargetInputClickListener
import talnolor.TargetInputObserver
import talnolor.UndoDeleteSwipeListener
import talnolor.ViaClickListener
import talnolor.ViaDescriptionClickListener

class ConnectionRequestHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Every child reference is nullable because either layout variant can lack a view, and a
     * missing view silently skips its listener and its bindings.
     */
    @JvmField val abAnIcon: AbAnIconView?
    @JvmField val currentPositionButton: ImageButton?
    @JvmField val dateTimeButton: DateTimeButton?
    @JvmField val nowButton: TextView?
    @JvmField val optionsButton: Button?
    @JvmField val optionsDescription: OptionDescriptionView?
    @JvmField val searchButton: OnlineOfflineSearchButton?
    @JvmField val startDivider: View?
    @JvmField val startInput: RequestInputField?
    @JvmField val switchDirectionButton: ImageButton?
    @JvmField val targetDivider: View?
    @JvmField val targetInput: RequestInputField?
    @JvmField val viaButton: TextView?
    @JvmField val viaDescription: TextView?

    init {
        // Settings are read once, here, so changing them later has no effect on a header that
        // already exists. The defaults are: regular style, options enabled, current position
        // allowed, via button hidden.
        val compactStyle = AppSettings.instance.getBoolean("REQUEST_COMPACT_STYLE", false)
        val disableConnectionRequestOptions = AppSettings.instance.getBoolean("DISABLE_CONNECTION_REQUEST_OPTIONS", false)
        val startCurrentPos = AppSettings.instance.getBoolean("REQUEST_START_CURRENT_POS", true)
        val networkMode = AppSettings.instance.getSearchMethod()
        orientation = VERTICAL
        // When this view is inflated from XML, the inflater applies the params built from the XML
        // attributes after the constructor, and those replace these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (compactStyle) {
            // With force set to true, the compact style overrides attributes already present in
            // the theme. It changes the theme of the passed context itself, so views inflated
            // later with that context see it too.
            context.theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            // attachToRoot is true, so the layout's contents become children of this LinearLayout
            // and findViewById below can find them.
            LayoutInflater.from(context).inflate(R.layout.haf_view_connection_request_header_compact, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.haf_view_connection_request_header, this, true)
        }
        val optionsButtonStub = findViewById<ViewStub>(R.id.button_options)
        // The result is null in two cases: the chosen layout has no stub, or
        // DISABLE_CONNECTION_REQUEST_OPTIONS is true. In both cases the options listener and
        // bindings are skipped.
        optionsButton = if (optionsButtonStub == null || disableConnectionRequestOptions) null else {
            // inflate() uses layoutResource, so this must be set before the call.
            optionsButtonStub.layoutResource = R.layout.haf_view_imagebutton_options
            // The root of the inflated layout must be a Button, otherwise this cast throws.
            optionsButtonStub.inflate() as Button
        }
        startInput = findViewById(R.id.input_start)
        targetInput = findViewById(R.id.input_target)
        viaDescription = findViewById(R.id.text_via_description)
        abAnIcon = findViewById(R.id.aban_icon)
        startDivider = findViewById(R.id.input_start_divider)
        targetDivider = findViewById(R.id.input_target_divider)
        currentPositionButton = findViewById(R.id.button_current_position)
        switchDirectionButton = findViewById(R.id.button_switch_direction)
        nowButton = findViewById(R.id.button_now)
        searchButton = findViewById(R.id.button_search)
        optionsDescription = findViewById(R.id.options_description)
        dateTimeButton = findViewById(R.id.button_datetime)
        viaButton = findViewById(R.id.button_via)

        // Invalidate the cached vector drawable of the current position button
        GraphicUtils.invalidateVectorCache(currentPositionButton)
        // The reset button starts gone. setViewModel later feeds ResetVisibilityObserver with
        // optionsConfig mapped through ResetVisibilityMapper.
        optionsDescription?.setResetButtonVisibility(View.GONE)
        // INVISIBLE keeps the button's space in the layout. For example, with the OFFLINE search
        // method the button is hidden even when REQUEST_START_CURRENT_POS is true.
        if (networkMode == MainConfig.SearchMethod.OFFLINE || !startCurrentPos) {
            currentPositionButton?.visibility = View.INVISIBLE
        }
        ViewUtils.setVisible(viaButton, AppSettings.instance.getBoolean("SHOW_VIA_BUTTON_CONNECTION_REQUEST", false))
    }

    /**
     * Attaches a listener to each child that exists. Most listeners take the fragment as a whole.
     */
    fun setActions(actions: ConnectionRequestFragment) {
        searchButton?.setOnSearchListener(OnlineOfflineSearchListener(actions))
        startInput?.setOnClickListener(StartInputClickListener(1, actions))
        targetInput?.setOnClickListener(TargetInputClickListener(actions))
        currentPositionButton?.setOnClickListener(PlannerPositionClickListener(actions))
        switchDirectionButton?.setOnClickListener(SwitchDirectionClickListener(actions))
        // Unlike the others, the now button's listener gets only the fragment's view model.
        nowButton?.setOnClickListener(NowClickListener(0, actions.viewModel))
        viaButton?.setOnClickListener(ViaClickListener(actions))
        dateTimeButton?.setOnClickListener(DateTimeClickListener(actions))
        // One instance serves both the options button and the options description, so tapping
        // either one is handled the same way.
        val optionsClickListener = OptionsClickListener(actions)
        val viaDescriptionClickListener = ViaDescriptionClickListener(actions)
        viaDescription?.setOnClickListener(viaDescriptionClickListener)
        optionsButton?.setOnClickListener(optionsClickListener)
        optionsDescription?.setOnClickListener(optionsClickListener)
        optionsDescription?.setResetClickListener(ResetClickListener(0, actions))
        optionsDescription?.setOnSwipeListener(UndoDeleteSwipeListener(actions))
    }

    /**
     * Each observe call below wraps a freshly created observer, so calling this method again adds
     * further observers instead of replacing the earlier ones.
     */
    fun setViewModel(viewModel: ConnectionRequestViewModel2, owner: LifecycleOwner) {
        startInput?.run {
            // StartInputObserver is adapted through ObserverFunctionAdapter so it can be
            // registered on the LiveData as an Observer.
            viewModel.departureText.observe(owner, ObserverFunctionAdapter(StartInputObserver(0, this)))
            BindingUtils.bindTag(this, owner, viewModel.departureLocation)
            BindingUtils.bindContentDescriptionText(this, owner, viewModel.departureHint)
            BindingUtils.bindSelected(this, owner, viewModel.enabled)
            BindingUtils.bindFocussed(this, owner, viewModel.hasVia)
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
        }
        startDivider?.run {
            BindingUtils.bindSelected(
                this,
                owner,
                viewModel.enabled
            )
        }
        viaDescription?.run {
            BindingUtils.bindTextResource(
                this,
                owner,
                viewModel.viaText
            )
            BindingUtils.bindVisibleOrGone(this, owner, viewModel.viaHint)
        }
        abAnIcon?.run {
            // The observer receives both the icon and this header, so an update to viaHint can
            // reach views beyond the icon.
            viewModel.viaHint.observe(owner, ObserverFunctionAdapter(AbAnIconObserver(this, this@ConnectionRequestHeaderView)))
        }
        targetInput?.run {
            viewModel.targetText.observe(owner, ObserverFunctionAdapter(TargetInputObserver(this)))
            BindingUtils.bindTag(this, owner, viewModel.targetLocation)
            BindingUtils.bindContentDescriptionText(this, owner, viewModel.targetHint)
            BindingUtils.bindSelected(this, owner, viewModel.swapEnabled)
            BindingUtils.bindFocussed(this, owner, viewModel.optionsVisible)
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
        }
        targetDivider?.run {
            BindingUtils.bindSelected(
                this,
                owner,
                viewModel.swapEnabled
            )
        }
        currentPositionButton?.run {
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
            BindingUtils.bindTag(this, owner, viewModel.currentLocation)
        }
        switchDirectionButton?.run {
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
            BindingUtils.bindVisibleOrGone(this, owner, viewModel.hasNoDeparture)
        }
        nowButton?.run {
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
            BindingUtils.bindVisibleOrGone(this, owner, viewModel.requestNowVisible)
        }
        optionsButton?.run {
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
            // LiveDataMapper derives a separate LiveData from optionsConfig for each mapper. Here
            // one feeds the activated state and the next one the content description.
            BindingUtils.bindActivated(
                this,
                owner,
                LiveDataMapper.map(viewModel.optionsConfig, OptionsActivatedMapper())
            )
            BindingUtils.bindContentDescriptionText(this, owner, LiveDataMapper.map(viewModel.optionsConfig, OptionsDescriptionMapper()))
        }
        searchButton?.run {
            BindingUtils.bindDisabled(this, owner, viewModel.isBusy)
            BindingUtils.bindVisibleOrGone(this, owner, viewModel.descriptionShown)
        }
        optionsDescription?.run {
            // optionsConfig is mapped four times for this view and the options button, once each
            // for reset text, visibility and reset-button visibility. Every result is observed on
            // its own.
            LiveDataMapper.map(viewModel.optionsConfig, ResetTextMapper())
                .observe(owner, LiveDataObserverAdapter(OptionsResetObserver(1, this)))
            BindingUtils.bindVisibleOrGone(this, owner, LiveDataMapper.map(viewModel.optionsConfig, OptionsVisibleMapper()))
            LiveDataMapper.map(
                viewModel.optionsConfig, ResetVisibilityMapper()
            ).observe(owner, LiveDataObserverAdapter(ResetVisibilityObserver(1, this)))
        }
        dateTimeButton?.run {
            viewModel.departureDateTime.observe(owner, ObserverFunctionAdapter(DateTimeObserver(this)))
            BindingUtils.bindContentDescriptionText(
                this,
                owner,
                viewModel.departureDescriptionLive
            )
            // The button is enabled only while dateTimeHiddenLive is true and isBusy is not true.
            BindingUtils.bindEnabled(this, owner, enabledUnlessBusy(viewModel.dateTimeHiddenLive, viewModel.isBusy))
            BindingUtils.bindFocussed(
                this,
                owner,
                viewModel.viaOverviewVisible
            )
            // isBusy is combined with the date/time binding above, so both drive the enabled state
            // of the date/time button together.
        }
    }

    /**
     * Combines two flags into one LiveData that is recomputed whenever either source emits.
     * MediatorLiveData observes its sources only while it has active observers itself.
     */
    private fun enabledUnlessBusy(enabled: LiveData<Boolean>, busy: LiveData<Boolean>): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        // A missing enabled value counts as false and a missing busy value counts as not busy. For
        // example, enabled true with busy unset gives true, and enabled true with busy true gives
        // false.
        val update = { result.value = enabled.value == true && busy.value != true }
        result.addSource(enabled) { update() }
        result.addSource(busy) { update() }
        return result
    }

    companion object {
        @JvmField
        val ZERO_FLAG = 0
    }
}
