/*
 * Builds Android views for a tree of request options and keeps them in step with the request held
 * by requestHolder. addOption inflates one view per option kind and value type. It wires user
 * input to setOption or ProductMaskListener and registers, through observeRequest, an observer
 * that refreshes the view's value, visibility and enabled state on every request emission. Option
 * values live in requestOptionsStore, which setOption updates before it submits a request copied
 * from the store's visible values. applyOption and applyGroup walk the same tree to reset options,
 * groups and products in a given request. tooltip, changeListener and infoListener are read while
 * views are built, so set them before calling addOption or addGroupOptions.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tooltip.Tooltip
import de.talnolor.tooltip.TooltipManager
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.DetailedSeekBar
import de.talnolor.ui.view.ProductSelectionView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.options.RequestOptionsUtils
import kotlinx.coroutines.flow.flowOf

abstract class RequestOptionsUi<RP : TalnolorRequestParams>(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val rootUiGroup: GroupOption,
    val requestHolder: RequestHolder<RP>,
    useCase: FilterOptionsStore.ProductFilterUseCaseType,
) {
    /**
     * When the config flag is off, the flow emits a single empty map, so the product filter state
     * is computed once from an empty map. Otherwise it follows the startup product filter map.
     */
    val productMaskFlow = (if (MainConfig.instance.enableUntrustedTicketFiltering()) {
        AppStartup.resultProductFilter.filterProductBitmaskMap
    } else {
        flowOf(emptyMap())
    }).asLiveData()
    /**
     * Each emitted map is reduced to the state for this screen's use case. The same value feeds
     * ProductSelectionView.setAvailableProducts and the filter applied in productMaskLiveData.
     */
    val uiStateFlow =
        productMaskFlow.map { bitmask ->
            productMaskForUseCase(bitmask, useCase)
        }
    /**
     * A null request counts as ProductMask.ALL, and a null filter leaves the selection untouched.
     * Otherwise the result keeps only the bits set in both masks. For example, selected bits 1011
     * and combined filter bits 0110 give 0010.
     */
    val productMaskLiveData = multiMapLiveData(requestHolder.requestLiveData, uiStateFlow) { request, filter ->
        val selected = request?.productsField ?: ProductMask.ALL
        if (filter == null) selected else ProductMask(selected.bits and combinedMask(filter).bits)
    }

    /**
     * Holds the option values that every control reads and writes. It is built from the configured
     * connection options and the request as it is when this object is created.
     */
    val requestOptionsStore = ValueStore2(
        RequestOptionsConfig.instance.connectionRequestOptions,
        requestHolder.request
    )

    /**
     * When null, showTooltipFor does nothing, and product tooltips are never attached.
     */
    var tooltip: TooltipManager? = null
    /**
     * Called with rootUiGroup on every request emission. BUTTON groups copy it when they are
     * built, so a listener set later gives them no click handler.
     */
    var changeListener: OptionChangeListener? = null
    /**
     * Checked only when a HEADER group is built: a header gets its info icon and click handler
     * only if this is non-null at that moment.
     */
    var infoListener: OptionInfo.Listener? = null

    interface OptionChangeListener {
        fun onOptionsChanged(group: GroupOption)
    }

    /**
     * LiveData delivers the current request on registration while the owner is active, so the
     * listener is also called once at start if it is already set.
     */
    init {
        requestHolder.requestLiveData.observe(lifecycleOwner) {
            changeListener?.onOptionsChanged(rootUiGroup)
        }
    }

    /**
     * applyOption passes a null mask when it resets a PRODUCTS option.
     */
    abstract fun applyProducts(requestParams: RP, mask: ProductMask?): RP

    fun addGroupOptions(group: ViewGroup, groupUiDefinition: GroupOption) {
        val options = groupUiDefinition.options
        // With showDividers off, this list stays empty and no visibility observer is added.
        val dividers: MutableList<View?> = ArrayList()
        // Dividers are collected in step with options, with null for the first option, so
        // VisibilityChangeObserver can pair dividers[i] with options[i].
        options.forEachIndexed { i, option ->
            if (groupUiDefinition.showDividers) {
                // The divider is added to group before the option's own view, so each divider sits
                // between an option and the one before it.
                val divider: View? =
                    if (i > 0) LayoutInflater.from(context)
                        .inflate(R.layout.haf_divider_horizontal, group, false).also {
                            it.background =
                                ContextCompat.getDrawable(context, R.drawable.haf_divider_indent_big)
                            group.addView(it)
                        } else null
                dividers.add(divider)
            }
            addOption(group, option)
        }
        if (groupUiDefinition.showDividers) {
            observeRequest(
                VisibilityChangeObserver(
                    this@RequestOptionsUi,
                    options,
                    dividers
                )
            )
        }
    }

    /**
     * Adds the view for [uiDefinition] to [layout], depending on the kind of the option.
     */
    open fun addOption(layout: ViewGroup, uiDefinition: OptionItem) {
        // Kinds not handled in this when add nothing to the layout.
        when (uiDefinition.type) {
            OptionUiDefinition.OptionKind.OPTION -> when ((uiDefinition as SingleOption).valueType) {
                OptionUiDefinition.ValueType.BOOL -> {
                    // The view is added only when the store holds a boolean option for this key.
                    // Otherwise the BOOL definition is silently skipped.
                    if (requestOptionsStore.options[uiDefinition.key] is BoolRequestOption) {
                        val iconName = uiDefinition.iconName
                        val view =
                            LayoutInflater.from(context).inflate(
                                if (iconName == null) R.layout.haf_option_checkbox
                                else R.layout.haf_option_icon_checkbox,
                                layout, false
                            )
                        val checkBox = view.findViewById<CheckBox>(R.id.check_my_checkbox)
                        checkBox.text = RequestOptionsUtils.getOptionName(context, uiDefinition)
                        checkBox.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                        // The box has already toggled when the click fires, so isChecked is the
                        // new value to store.
                        checkBox.setOnClickListener { setOption(checkBox.isChecked, uiDefinition.key) }
                        // Resyncs the box from the store on every request, so changes made
                        // elsewhere, such as a reset through applyOption, show up here.
                        observeRequest {
                            updateOptionState(view, uiDefinition)
                            checkBox.isChecked = requestOptionsStore.getBoolean(uiDefinition.key)
                        }
                        ViewUtils.setImageDrawable(
                            view.findViewById(R.id.image_product_icon),
                            GraphicUtils.getDrawableByName(context, iconName)
                        )
                        // Each inflated checkbox gets a fresh id after the lookup, so several
                        // boolean options do not share the layout's id.
                        checkBox.id = ViewUtils.generateViewId()
                        firstTooltip(uiDefinition)?.let {
                            showTooltipFor(view, it)
                        }
                        layout.addView(view)
                    }
                }

                OptionUiDefinition.ValueType.ENUM -> {
                    val currentEnumOption =
                        RequestOptionsUtils.getEnumOption(requestOptionsStore, uiDefinition.key)
                    // Requiring at least as many items as labels means getRadioLabels finds a
                    // fallback item for every label.
                    if (currentEnumOption != null && currentEnumOption.getItems().size >= uiDefinition.labels.size) {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.haf_option_complex_button, layout, false)
                        view as ComplexButton
                        val titleText = RequestOptionsUtils.getOptionName(context, uiDefinition)
                        // Labels are resolved once at build time, and both the dialog and the
                        // summary use the same array.
                        val radioLabels = getRadioLabels(uiDefinition, currentEnumOption)

                        view.setTitleText(titleText)
                        view.setTitleDescription(RequestOptionsUtils.getOptionDescription(context, uiDefinition))

                        view.setOnClickListener {
                            // The dialog receives the labels together with the raw items, and the
                            // picked item is passed back to setOption as the new value.
                            RadioGroupDialogFragment.newInstance(
                                uiDefinition.key,
                                radioLabels,
                                currentEnumOption.getItems(),
                                titleText
                            ) { setOption(it, uiDefinition.key) }.show(context)
                        }
                        observeRequest {
                            updateOptionState(view, uiDefinition)
                            // The summary is the label at the current item's index. If that index
                            // has no label, getOrNull yields null instead of throwing.
                            view.setSummaryText(
                                radioLabels.getOrNull(currentEnumOption.indexOf(requestOptionsStore.getValue(uiDefinition.key)))
                            )
                        }
                        firstTooltip(uiDefinition)?.let { showTooltipFor(view, it) }
                        layout.addView(view)
                    }
                }

                OptionUiDefinition.ValueType.SLIDER -> {
                    // A bounded int option takes precedence over an enum option. If the key has
                    // neither, the method returns before the bar is added.
                    val bar = LayoutInflater.from(context)
                        .inflate(R.layout.haf_option_seekbar, layout, false) as DetailedSeekBar
                    val limitedIntOption =
                        RequestOptionsUtils.getLimitedIntOption(requestOptionsStore, uiDefinition.key)
                    val enumOption = RequestOptionsUtils.getEnumOption(requestOptionsStore, uiDefinition.key)
                    if (limitedIntOption != null) {
                        val min = limitedIntOption.minValue
                        if (min != null) {
                            val max = limitedIntOption.maxValue
                            if (max != null) {
                                val step = limitedIntOption.step ?: 1
                                // The progress counts steps from min. For example, min 0, max 30
                                // and step 5 give a max of 6, and progress 4 maps back to 0 + 4 ×
                                // 5 = 20. Integer division drops any remainder of the range.
                                bar.seekBar.max = (max - min) / step
                                bar.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                                        // Only user drags write the option. The observer below
                                        // sets progress programmatically, and those calls must not
                                        // submit the request again.
                                        if (fromUser) {
                                            setOption(min + progress * step, uiDefinition.key)
                                        }
                                    }

                                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                                })
                                observeRequest {
                                    updateOptionState(bar, uiDefinition)
                                    // This is the inverse of the mapping above: a stored value of
                                    // 20 with min 0 and step 5 sets progress 4. A null stored
                                    // value leaves the bar as it is.
                                    requestOptionsStore.getInt(uiDefinition.key)?.let { bar.seekBar.progress = (it - min) / step }
                                }
                            }
                        }
                    } else {
                        if (enumOption == null) {
                            return
                        }
                        // One position per enum item, so the progress value is the item's index.
                        bar.seekBar.max = enumOption.getItems().size - 1
                        bar.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                                if (fromUser) {
                                    setOption(enumOption.getItems()[progress], uiDefinition.key)
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar) {}

                            override fun onStopTrackingTouch(seekBar: SeekBar) {}
                        })
                        val radioLabels = getRadioLabels(uiDefinition, enumOption)
                        observeRequest {
                            updateOptionState(bar, uiDefinition)
                            val index = enumOption.indexOf(requestOptionsStore.getValue(uiDefinition.key))
                            bar.seekBar.progress = index
                            // The label shown beside the bar comes from the same index. It is null
                            // when the index has no label.
                            bar.setValueText(radioLabels.getOrNull(index))
                        }
                    }
                    // With hideTitle set, the bar also gets no content description.
                    if (!uiDefinition.hideTitle) {
                        bar.setTitle(RequestOptionsUtils.getOptionName(context, uiDefinition))
                        bar.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                    }
                    firstTooltip(uiDefinition)?.let { showTooltipFor(bar, it) }
                    layout.addView(bar)
                }

                // Nothing is added unless the key has a bounded int option. The button shows only
                // the title and description, with no summary of the current value.
                OptionUiDefinition.ValueType.NUMBER -> {
                    val limitedIntOption =
                        RequestOptionsUtils.getLimitedIntOption(requestOptionsStore, uiDefinition.key)
                    if (limitedIntOption != null) {
                        val button = LayoutInflater.from(context)
                            .inflate(R.layout.haf_option_complex_button, layout, false) as ComplexButton
                        val titleText = RequestOptionsUtils.getOptionName(context, uiDefinition)
                        button.setTitleText(titleText)
                        button.setTitleDescription(RequestOptionsUtils.getOptionDescription(context, uiDefinition))
                        button.setOnClickListener {
                            // The dialog is seeded with the stored value read at click time, which
                            // may be null.
                            NumberPickerDialog(context, titleText, limitedIntOption, requestOptionsStore.getInt(uiDefinition.key)) { value ->
                                setOption(value, uiDefinition.key)
                            }.show()
                        }
                        observeRequest { updateOptionState(button, uiDefinition) }
                        firstTooltip(uiDefinition)?.let { showTooltipFor(button, it) }
                        layout.addView(button)
                    }
                }

                // A static hint: only its visibility and enabled state follow the request.
                OptionUiDefinition.ValueType.TEXT -> {
                    val textView = LayoutInflater.from(context)
                        .inflate(R.layout.haf_option_hint_text, layout, false) as TextView
                    textView.text = RequestOptionsUtils.getOptionName(context, uiDefinition)
                    textView.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                    observeRequest { updateOptionState(textView, uiDefinition) }
                    firstTooltip(uiDefinition)?.let { showTooltipFor(textView, it) }
                    layout.addView(textView)
                }

                OptionUiDefinition.ValueType.RADIO -> {
                    val enumOption = RequestOptionsUtils.getEnumOption(requestOptionsStore, uiDefinition.key)
                    if (enumOption != null) {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.haf_option_radio_group, layout, false)
                        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_option)
                        val title = view.findViewById<TextView>(R.id.text_radio_option)
                        ViewUtils.setText(title, RequestOptionsUtils.getOptionName(context, uiDefinition))
                        title.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                        ViewUtils.setVisible(title, !uiDefinition.hideTitle)
                        val radioLabels = getRadioLabels(uiDefinition, enumOption)
                        // Buttons are created from the labels, not from the items, so there is one
                        // button per label.
                        for (i in radioLabels.indices) {
                            val button = LayoutInflater.from(context)
                                .inflate(R.layout.haf_option_radio_button, layout, false) as RadioButton
                            // the index is used as id to find the selected entry
                            button.id = i
                            button.text = radioLabels[i]
                            radioGroup.addView(button)
                            // Dividers go between buttons only, never after the last one. Their
                            // own ids are generated, not assigned here, so they cannot collide
                            // with the index ids.
                            if (uiDefinition.showDividers && i < radioLabels.size - 1) {
                                val divider = LayoutInflater.from(context)
                                    .inflate(R.layout.haf_divider_horizontal, radioGroup, false)
                                divider.background =
                                    ContextCompat.getDrawable(context, R.drawable.haf_divider_indent_big)
                                radioGroup.addView(divider)
                            }
                        }
                        // Checked ids are button indices. An id outside the item range is ignored,
                        // and this includes -1 when the group is cleared.
                        radioGroup.setOnCheckedChangeListener { _, checkedId ->
                            if (checkedId in enumOption.getItems().indices) {
                                setOption(enumOption.getItems()[checkedId], uiDefinition.key)
                            }
                        }
                        observeRequest {
                            updateOptionState(view, uiDefinition)
                            // If the stored value is not found among the items, the resulting
                            // index has no button, and the group ends up with nothing selected.
                            radioGroup.check(enumOption.indexOf(requestOptionsStore.getValue(uiDefinition.key)))
                        }
                        firstTooltip(uiDefinition)?.let { showTooltipFor(view, it) }
                        layout.addView(view)
                    }
                }
            }

            OptionUiDefinition.OptionKind.GROUP -> {
                val group = uiDefinition as GroupOption
                // Groups with no options add no view at all, not even a header or a button.
                if (group.options.isNotEmpty()) {
                    when (group.groupType) {
                        // INLINE adds the child options straight into the parent layout, with no
                        // header.
                        GroupOption.DisplayType.INLINE -> addGroupOptions(layout, group)

                        // The header and the group's options go into the same parent layout, with
                        // the header first.
                        GroupOption.DisplayType.HEADER -> {
                            val header = LayoutInflater.from(context)
                                .inflate(R.layout.haf_option_info_bar, layout, false) as ViewGroup
                            val optionName = RequestOptionsUtils.getOptionName(context, group)
                            val descriptionLabel = RequestOptionsUtils.getOptionDescriptionLabel(context, group)
                            ViewUtils.setTextAndVisibility(
                                header.findViewById<TextView>(R.id.text_option_header),
                                optionName,
                                descriptionLabel
                            )
                            // The header is marked as an accessibility heading only when it
                            // actually has a name.
                            if (!optionName.isNullOrEmpty()) {
                                ViewCompat.setAccessibilityHeading(header, true)
                            }
                            if (!TextUtils.isEmpty(group.infoText) && infoListener != null) {
                                header.findViewById<ImageView>(R.id.image_option_header_info)
                                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.haf_ic_options_info))
                                header.setOnClickListener {
                                    infoListener?.onInfoClicked(optionName, group.infoText)
                                }
                            }
                            observeRequest { updateOptionState(header, group) }
                            layout.addView(header)
                            addGroupOptions(layout, group)
                        }

                        // A BUTTON group shows only a summary button. Its options are not added
                        // here, and clicking the button reports the group through changeListener.
                        GroupOption.DisplayType.BUTTON -> {
                            val button = LayoutInflater.from(context)
                                .inflate(R.layout.haf_option_complex_button, layout, false) as ComplexButton
                            val optionName = RequestOptionsUtils.getOptionName(context, group)
                            val optionDescription = RequestOptionsUtils.getOptionDescription(context, group)
                            button.setTitleText(optionName)
                            button.contentDescription = optionDescription
                            firstTooltip(group)?.let { showTooltipFor(button, it) }
                            val listener = changeListener
                            if (listener != null) {
                                button.setOnClickListener { listener.onOptionsChanged(group) }
                            }
                            // The mapped visibility value is not used directly. It only makes the
                            // button refresh when either the request or the product mask map
                            // changes.
                            multiMapLiveData(requestHolder.requestLiveData, productMaskFlow) { _, _ ->
                                group.isVisible(requestOptionsStore)
                            }.observe(lifecycleOwner) {
                                updateOptionState(button, group)
                            }
                            layout.addView(button)
                        }
                    }
                }
            }

            OptionUiDefinition.OptionKind.PRODUCTS -> {
                val productView = LayoutInflater.from(context)
                    .inflate(R.layout.haf_option_products, layout, false) as ProductSelectionView
                // The available products follow the use-case filter state, independent of the
                // request.
                uiStateFlow.observe(lifecycleOwner) { productView.setAvailableProducts(it) }
                val tooltips = uiDefinition.tooltips()
                val tooltipManager = tooltip
                if (tooltipManager != null && tooltips.isNotEmpty()) {
                    // Selecting a product view calls showTooltip, which hides the option's first
                    // tooltip.
                    productView.setViewSelectedListener { showTooltip(uiDefinition) }
                    for (info in tooltips) {
                        val tag = info.tag
                        if (tag != null) {
                            // Each tooltip with a tag is anchored to the child view carrying that
                            // tag. Tags with no matching view are skipped.
                            productView.findViewWithTag<View>(tag)?.let { showTooltipFor(it, info) }
                        }
                    }
                }
                productView.setSelectionChangedListener(ProductMaskListener())
                // The shown selection is the request's products narrowed by the filter, as
                // computed in productMaskLiveData.
                productMaskLiveData.observe(lifecycleOwner) { productView.setSelectedProducts(it) }
                layout.addView(productView)
            }

            else -> {}
        }
    }

    /**
     * For example, labels a, b and c with items X and Y resolve to a (or "X"), b (or "Y"), and c
     * (or an empty string).
     */
    fun getRadioLabels(uiDefinition: SingleOption, currentEnumOption: ItemList): Array<String> {
        // Labels drive the array length; the item at the same index supplies the fallback text
        // when the label resource is not found; labels without a matching item have no fallback.
        return Array(uiDefinition.labels.size) { i ->
            TalnolorTextUtils.getResourceStringByName(
                context,
                uiDefinition.labels[i],
                currentEnumOption.getItems().getOrNull(i)?.toString()
            ).orEmpty()
        }
    }

    /**
     * This is an inner class so it can reach requestHolder and applyProducts. Each selection
     * change submits a request with the new mask applied.
     */
    inner class ProductMaskListener : SelectionChangedListener<ProductMask> {
        override fun onSelectionChanged(productMask: ProductMask) {
            requestHolder.submit { applyProducts(it, productMask) }
        }
    }

    /**
     * Sets [newValue] for [valueKey] in the [requestOptionsStore] and submits the updated request.
     */
    fun setOption(newValue: Any?, valueKey: String) {
        // The store must be updated first, because the submitted request is rebuilt from its
        // visible values rather than from newValue alone.
        requestOptionsStore.applyValue(true, valueKey, newValue)

        requestHolder.submit { vs -> vs.copyWithParams(requestOptionsStore.getVisibleValues()) as RP }
    }

    fun observeRequest(observer: Observer<RP>) {
        // Observers are bound to lifecycleOwner, so LiveData stops calling them once that owner is
        // destroyed.
        requestHolder.requestLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Applies the state of [uiDefinition] to [requestParams].
     */
    @Suppress("UNCHECKED_CAST")
    open fun applyOption(uiDefinition: OptionItem, requestParams: RP): RP {
        // The input request is returned unchanged for kinds this when does not handle.
        var updatedParams = requestParams
        when (uiDefinition.type) {
            OptionUiDefinition.OptionKind.OPTION -> {
                // reset the option
                val optionName = (uiDefinition as SingleOption).key
                // Clearing the stored value to null resets the option, and the request is then
                // rebuilt from the store's remaining visible values.
                requestOptionsStore.updateValue(null, optionName)
                val result = requestOptionsStore.getVisibleValues()
                updatedParams = updatedParams.copyWithParams(result) as RP
            }

            OptionUiDefinition.OptionKind.GROUP -> updatedParams =
                applyGroup(uiDefinition as GroupOption, updatedParams)

            // A null mask asks the subclass to reset the product selection.
            OptionUiDefinition.OptionKind.PRODUCTS -> updatedParams = applyProducts(updatedParams, null)

            else -> {}
        }
        return updatedParams
    }

    /**
     * Options are applied in order, and each receives the request returned by the previous one.
     * Nested groups recurse through applyOption. An empty group returns the request unchanged.
     */
    fun applyGroup(groupUiDefinition: GroupOption, holdRequest: RP): RP {
        var holdRequest = holdRequest
        for (optionUiDefinition in groupUiDefinition.options) {
            holdRequest = applyOption(optionUiDefinition, holdRequest)
        }
        return holdRequest
    }

    /**
     * Both flags are read from the store's current values. A null view is accepted, and its
     * visibility assignment is skipped.
     */
    fun updateOptionState(view: View?, uiDefinition: OptionItem) {
        ViewUtils.setEnabled(view, uiDefinition.isEnabled(requestOptionsStore))
        view?.visibility =
            if (uiDefinition.isVisible(requestOptionsStore)) View.VISIBLE else View.GONE
    }

    fun showTooltipFor(view: View, info: OptionTooltip) {
        // A missing resource gives empty tooltip text instead of null.
        val text = TalnolorTextUtils.getResourceStringByName(context, info.resourceName, -1) ?: ""
        when (info.kind) {
            // LOCAL tooltips are anchored to the given view. GLOBAL ones use screen mode with no
            // anchor, so their view argument goes unused.
            OptionTooltip.Kind.LOCAL -> tooltip?.addTooltip(
                text,
                Tooltip.DisplayMode.TARGETED,
                view,
                0,
                null,
                info.duration,
                null
            )
            OptionTooltip.Kind.GLOBAL -> tooltip?.addTooltip(
                text,
                Tooltip.DisplayMode.SCREEN,
                null,
                0,
                null,
                info.duration,
                null
            )
        }
    }

    /**
     * Despite its name, this hides the tooltip whose text matches the resolved text of the
     * option's first tooltip.
     */
    fun showTooltip(uiDefinition: OptionItem) {
        firstTooltip(uiDefinition)?.let {
            tooltip?.hideTooltip(
                TalnolorTextUtils.getResourceStringByName(context, it.resourceName, -1) ?: ""
            )
        }
    }

    companion object {
        @JvmStatic
        fun firstTooltip(uiDefinition: OptionItem): OptionTooltip? {
            val tooltips = uiDefinition.tooltips()
            return if (tooltips.isEmpty()) null else tooltips[0]
        }
    }
}
