/*
 * Builds an Android feedback form at run time from a voucher's JSON form description and collects
 * the user's answers. onCreate learns whether an answer was stored before; onResume parses the
 * form, sorts the questions by index and hands each one to a builder chosen by its type. Each
 * builder adds a bold label through addQuestionLabelView. On a fresh form it also adds an answer
 * object to currentAnswers, which its view listeners keep updated; with a stored answer, the views
 * are filled from it and disabled. The send button checks the required questions through the label
 * map, then passes every answer to the view model, whose response shows a success panel or an
 * error toast.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.siemens.sdk.flow.databinding.FragmentLoyaltyFeedbackBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyBooleanAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyBooleanGroupAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackForm
import com.siemens.sdk.flow.loyalty.data.LoyaltyIntAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionOption
import com.siemens.sdk.flow.loyalty.data.LoyaltyRatingAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyStringAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.QuestionParamType

/**
 * Fragment that shows one voucher's feedback form, either editable or read-only. All answer
 * lookups go by parameterName with find, so each question's parameterName must be unique; a
 * duplicate would make both views read and write the first matching answer.
 */
class LoyaltyFeedbackFragment : Fragment() {

    private val viewModel: LoyaltyFeedbackViewModel by viewModels()
    private lateinit var feedbackCv: CardView
    private lateinit var feedbackSendButton: Button
    private lateinit var feedbackSuccessCl: ConstraintLayout
    private lateinit var circularProgressBar: CircularProgressIndicator
    private lateinit var sponsorImage: ImageView
    private lateinit var feedbackQuestionsLayout: LinearLayout
    private lateinit var glide: RequestManager
    /**
     * Set in onCreate when the view model returns a stored answer. From then on, no builder adds
     * answers, every input is disabled and the send button is off.
     */
    private var isAlreadyAnswered = false
    /**
     * Holds one answer per question, in the order the builders add them. It is replaced by the
     * stored answers in onCreate, and listeners later change the values inside it in place. The
     * whole list is what gets sent.
     */
    private var currentAnswers: MutableList<LoyaltyAnswer> = mutableListOf()
    /**
     * Maps each question to its label TextView. configureSendButton uses it to find required
     * questions and to colour their labels.
     */
    private var feedbackQuestions: MutableMap<LoyaltyQuestionItem, TextView> = mutableMapOf()

    /**
     * Text question: the answer starts as an empty string and is rewritten after every edit. A
     * stored answer of type LoyaltyStringAnswer must exist in read-only mode, or the non-null cast
     * throws.
     */
    private fun addStringInputView(question: LoyaltyQuestionItem) {
        addQuestionLabelView(question)
        if (!isAlreadyAnswered) {
            currentAnswers.add(LoyaltyStringAnswer(question.parameterName, question.index, ""))
        }
        // The Rounded style is applied through a themed context, because TextInputLayout takes its
        // look from the context it is built with.
        val contextThemeWrapper =
            ContextThemeWrapper(requireContext(), com.siemens.sdk.flow.R.style.Rounded)
        val subFeedbackQuestionLayout =
            TextInputLayout(contextThemeWrapper, null).apply {
                background = requireContext().getDrawable(com.siemens.sdk.flow.R.drawable.border_rounded)
                boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
            }

        val answerInput = TextInputEditText(requireContext(), null).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                    com.siemens.sdk.flow.R.dimen.trm_text_size_medium
                )
            )
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            background = requireContext().getDrawable(android.R.color.transparent)
            ellipsize = TextUtils.TruncateAt.START
            setPadding(24, 0, 24, 10)
            inputType = (InputType.TYPE_CLASS_TEXT)
            setLines(2)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        if (isAlreadyAnswered) {
            // A null result from find fails this non-null cast. When that happens while the form
            // is built, the try block in onResume catches it and finishes the activity.
            answerInput.setText((currentAnswers.find { it.parameterName == question.parameterName } as LoyaltyStringAnswer).value)
            answerInput.isEnabled = false
        } else {
            answerInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // Only afterTextChanged does work, so the stored value always equals the full
                // current text, never a partial edit.
                override fun afterTextChanged(s: Editable?) {
                    (currentAnswers.find { it.parameterName == question.parameterName } as LoyaltyStringAnswer).value =
                        s.toString()
                }
            })
        }
        subFeedbackQuestionLayout.addView(answerInput)
        feedbackQuestionsLayout.addView(subFeedbackQuestionLayout)
    }

    /**
     * Yes/no question shown as a CheckBox. The answer starts as false, so an untouched box is sent
     * as false.
     */
    private fun addBooleanInputView(item: LoyaltyQuestionItem) {
        addQuestionLabelView(item)
        if (!isAlreadyAnswered) {
            currentAnswers.add(LoyaltyBooleanAnswer(item.parameterName, item.index, false))
        }
        val booleanSwitch = CheckBox(requireContext())
        if (isAlreadyAnswered) {
            val previousAnswer = currentAnswers.find { it.parameterName == item.parameterName }
            // A null stored value shows as unchecked.
            booleanSwitch.isChecked = (previousAnswer as LoyaltyBooleanAnswer).value ?: false
            booleanSwitch.isEnabled = false
        } else {
            booleanSwitch.setOnCheckedChangeListener { _, checked ->
                (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyBooleanAnswer).value =
                    checked
            }
        }
        feedbackQuestionsLayout.addView(booleanSwitch)
    }

    /**
     * Rating question with three layouts, picked by the view model: one bar, bars beside option
     * labels, or a vertical list of labelled bars. The answer value is a map from option index to
     * star count. A type matching none of the three returns early: the label and an empty-map
     * answer are already in place, but no view is added.
     */
    private fun addRatingInputView(item: LoyaltyQuestionItem) {
        if (!isAlreadyAnswered) {
            currentAnswers.add(LoyaltyRatingAnswer(item.parameterName, item.index, mutableMapOf()))
        }
        addQuestionLabelView(item)
        var rateView: View? = null
        if (viewModel.isSingleTitleRating(item)) {
            val ratingBar = RatingBar(requireContext()).apply {
                numStars = 5
                stepSize = 1f
                // The bar starts at 3 stars, and so does the stored answer, so an untouched bar
                // sends 3.
                rating = 3f
                if (isAlreadyAnswered) {
                    val answer =
                        (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer)
                    isEnabled = false
                    rating = answer.value?.get(0)?.toFloat() ?: 0f
                } else {
                    (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value =
                        mutableMapOf(0 to rating.toInt())
                    // A rating below one star is pushed back up to 1, so the single-bar answer
                    // stays between 1 and 5. For example, clearing the bar gives fl = 0, the bar
                    // is set to 1 and {0=1} is stored.
                    setOnRatingBarChangeListener { ratingBar, fl, b ->
                        if (fl < 1f) ratingBar.rating = 1f
                        (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value =
                            mutableMapOf(0 to ratingBar.rating.toInt())
                    }
                }
            }
            rateView = LinearLayout(requireContext())
            rateView.addView(ratingBar)
        } else if (viewModel.isInlineRating(item)) {
            rateView = LinearLayout(requireContext())
            // Each option's bar writes its own index into the shared answer map. Star counts are
            // truncated from Float with toInt, and stepSize 1 keeps them whole.
            item.subElements?.forEachIndexed { index: Int, option: LoyaltyQuestionOption ->
                val optionLabel = createInlineLabelView(option.label).apply {
                    layoutParams = TableLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 3
                }
                val optionRatingBar = RatingBar(requireContext()).apply {
                    numStars = 5
                    stepSize = 1f
                    if (isAlreadyAnswered) {
                        val answer =
                            (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer)
                        isEnabled = false
                        rating = answer.value?.get(index)?.toFloat() ?: 0f
                    } else {
                        (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value =
                            mutableMapOf(0 to 0)
                        setOnRatingBarChangeListener { ratingBar, fl, b ->
                            (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value?.put(
                                index,
                                fl.toInt()
                            )
                        }
                    }
                }
                val optionLayout = LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    addView(optionLabel)
                    addView(optionRatingBar)
                }
                rateView.addView(optionLayout)
            }
        } else if (viewModel.isMultiRating(item)) {
            rateView = LinearLayout(requireContext())
            (rateView as LinearLayout).orientation = LinearLayout.VERTICAL
            // Seeds 0 to 0 for every option index, and key 0 even when there are no sub-elements.
            // Three options give {0=0, 1=0, 2=0}, so every option is present in the sent map
            // before any bar is touched.
            val initialRatingValue: MutableMap<Int, Int?> =
                mutableMapOf<Int, Int?>(0 to 0).apply {
                    repeat(item.subElements?.size ?: 0) {
                        this[it] = 0
                    }
                }
            // In read-only mode the stored map is left as it is, and each bar reads its own index
            // from it. An absent index shows as 0 stars.
            if (!isAlreadyAnswered) {
                (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value =
                    initialRatingValue
            }


            item.subElements?.forEachIndexed { index: Int, option: LoyaltyQuestionOption ->
                val optionLabel = createInlineLabelView(option.label).apply {
                    layoutParams = TableLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 3
                }
                val optionRatingBar = RatingBar(requireContext()).apply {
                    numStars = 5
                    stepSize = 1f
                    if (isAlreadyAnswered) {
                        val answer =
                            (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer)
                        isEnabled = false
                        rating = answer.value?.get(index)?.toFloat() ?: 0f
                    } else {
                        setOnRatingBarChangeListener { ratingBar, fl, b ->
                            (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyRatingAnswer).value?.put(
                                index,
                                fl.toInt()
                            )
                        }
                    }
                }
                val optionLayout = LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    addView(optionLabel)
                    addView(optionRatingBar)
                }
                (rateView as LinearLayout).addView(optionLayout)
            }
        } else {
            return
        }
        feedbackQuestionsLayout.addView(rateView)
        return
    }

    /**
     * Single-choice question. Its answer starts as null, which is the only state the required
     * check rejects. A button's id is its option index, which lets onRadioOptionChecked map
     * checkedId straight back to subElements.
     */
    private fun addRadioGroupInputView(item: LoyaltyQuestionItem) {
        addQuestionLabelView(item)
        if (!isAlreadyAnswered) {
            currentAnswers.add(LoyaltyIntAnswer(item.parameterName, item.index, null))
        }
        val radioGroup = RadioGroup(requireContext())
        item.subElements?.forEachIndexed { index, question ->
            val button = RadioButton(requireContext()).apply {
                id = index
                text = question.label
            }
            radioGroup.addView(button)
        }
        if (isAlreadyAnswered) {
            val previousAnswer =
                currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyIntAnswer
            // The stored value is matched back to an option's label, and that label is used to
            // find the button to check; no button is checked if no option carries the stored value.
            val answer = previousAnswer.let {
                item.subElements?.firstOrNull { it.value == previousAnswer.value }?.label
            }
            // In read-only mode every button is disabled, and only the buttons whose text equals
            // the matched label are checked.
            radioGroup.children.forEach {
                val radioBtn = (it as RadioButton)
                if (radioBtn.text == answer) {
                    radioBtn.isChecked = true
                }
                radioBtn.isEnabled = false
            }
        } else {
            // The listener is set only on a fresh form, so the disabled read-only group never
            // changes the stored answer.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onRadioOptionChecked(item, this, group, checkedId)
            }
        }
        feedbackQuestionsLayout.addView(radioGroup)
    }

    /**
     * Multiple-choice question, one CheckBox per option added straight to the questions layout.
     * The answer is a list of booleans in option order, starting all false.
     */
    private fun addBooleanGroupInputView(item: LoyaltyQuestionItem) {
        addQuestionLabelView(item)
        val blankCurrent = mutableListOf<Boolean>()
        item.subElements?.size?.let {
            repeat(it) { i ->
                blankCurrent.add(false)
            }
        }
        if (!isAlreadyAnswered) {
            currentAnswers.add(LoyaltyBooleanGroupAnswer(item.parameterName, item.index, blankCurrent))
        }
        // mutableMapOf keeps insertion order, so valuesMap.values follows the option order. Each
        // change republishes the whole list. With three options and only the second checked, the
        // list becomes [false, true, false].
        val valuesMap: MutableMap<CheckBox, Boolean> = mutableMapOf()
        item.subElements?.forEachIndexed { index, option ->
            val checkBox = CheckBox(requireContext())
            checkBox.id = index
            checkBox.text = option.label

            if (isAlreadyAnswered) {
                val previousAnswer =
                    currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyBooleanGroupAnswer
                // The stored list needs an entry for every option index. A short list makes get
                // throw, and a null entry fails the !!. Either error, while the form is built,
                // ends in the catch in onResume.
                previousAnswer.value?.get(index).apply {
                    this?.let {
                        valuesMap[checkBox] = it
                    }
                    checkBox.isEnabled = false
                    checkBox.isChecked = this!!
                }
            } else {
                valuesMap[checkBox] = false
                checkBox.setOnCheckedChangeListener { view, isChecked ->
                    valuesMap.forEach {
                        // The entry to flip is found by matching the checkbox id, which is its
                        // option index.
                        if (it.key.id == view.id) {
                            valuesMap[it.key] = isChecked
                        }
                    }
                    (currentAnswers.find { it.parameterName == item.parameterName } as LoyaltyBooleanGroupAnswer).value =
                        valuesMap.values.toMutableList()
                }
            }
            feedbackQuestionsLayout.addView(checkBox)
        }
    }

    /**
     * Shared label for the option rows in rating questions. Callers replace these weight-0 layout
     * params with their own weighted ones.
     */
    private fun createInlineLabelView(label: String?): TextView {
        return TextView(requireContext()).apply {
            text = label
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                0f
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                    com.siemens.sdk.flow.R.dimen.trm_text_size_medium
                )
            )
            setTextColor(
                requireContext().resources.getColor(
                    com.siemens.sdk.flow.R.color.colorPrimaryDark, requireContext().theme
                )
            )
        }
    }


    /**
     * Every builder calls this, so every question gets a label, and the label is registered in
     * feedbackQuestions, keyed by its question. The validation in configureSendButton relies on
     * this registration to find and recolour labels.
     */
    private fun addQuestionLabelView(item: LoyaltyQuestionItem) {
        val labelView = TextView(requireContext()).apply {
            text = item.label
            layoutParams = TableLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                    com.siemens.sdk.flow.R.dimen.trm_text_size_medium
                )
            )
            setTypeface(null, Typeface.BOLD)
            setTextColor(
                requireContext().resources.getColor(
                    com.siemens.sdk.flow.R.color.colorPrimaryDark,
                    requireContext().theme
                )
            )
        }

        val labelLayout = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins are raw pixel values, so the gaps vary with screen density.
                setMargins(0, 55, 0, 25)
            }
            orientation = LinearLayout.HORIZONTAL
        }
        // The info icon appears only for a non-empty tooltip.
        if (item.tooltip?.isNotEmpty() == true) {
            val infoIcon = ImageView(requireContext()).apply {
                setImageDrawable(requireContext().getDrawable(com.siemens.sdk.flow.R.drawable.baseline_info_24))
                imageTintList = requireContext().getColorStateList(android.R.color.darker_gray)
                tooltipText = item.tooltip
                // A tap performs a long click, which on Android shows the view's tooltipText, so
                // one tap reveals the tooltip.
                setOnClickListener { longClickView(it) }
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 15, 0)
                }
            }
            labelLayout.addView(infoIcon)

        }
        labelLayout.addView(labelView)
        feedbackQuestions[item] = labelView
        feedbackQuestionsLayout.addView(labelLayout)
    }

    /**
     * Must run after all questions are built, because the click handler reads feedbackQuestions
     * and currentAnswers as they stand when tapped.
     */
    private fun configureSendButton() {
        feedbackSendButton.apply {
            isEnabled = !isAlreadyAnswered
            setOnClickListener {
                // Only questions marked required are checked. Their answers are matched by
                // parameterName.
                val answerPredicate = feedbackQuestions.filter { it.key.required }
                val checkAnswers = currentAnswers.filter {
                    answerPredicate.map { it.key.parameterName }.contains(it.parameterName)
                }
                var answersOk = true
                checkAnswers.forEach { answer ->
                    val view = feedbackQuestions.toList()
                        .first { it.first.parameterName == answer.parameterName }.second
                    // Checking is limited to text, single-choice and rating answers. A text answer
                    // fails when it is empty, a single-choice answer when no option is chosen, and
                    // a rating answer only when its map is null. Boolean and boolean-group answers
                    // never block sending. A passing label is set back to the normal colour, so
                    // labels flagged on an earlier tap clear on this one.
                    if (answer is LoyaltyStringAnswer) {
                        if (answer.value.isNullOrEmpty()) {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorError))
                            answersOk = false
                        } else {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorPrimaryDark))
                        }
                    }
                    if (answer is LoyaltyIntAnswer) {
                        if (answer.value == null) {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorError))
                            answersOk = false
                        } else {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorPrimaryDark))
                        }
                    }
                    if (answer is LoyaltyRatingAnswer) {
                        if (answer.value == null) {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorError))
                            answersOk = false
                        } else {
                            view.setTextColor(requireContext().getColor(com.siemens.sdk.flow.R.color.colorPrimaryDark))
                        }
                    }
                }
                // Every answer is sent, not just the required ones, and the loading state hides
                // the card and button until responseResult arrives.
                if (answersOk) {
                    showLoading()
                    viewModel.sendFeedback(currentAnswers)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Check missing answers...",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun showLoading() {
        feedbackCv.visibility = View.GONE
        feedbackSendButton.visibility = View.GONE
        circularProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        circularProgressBar.visibility = View.GONE
        feedbackSendButton.visibility = View.VISIBLE
        feedbackCv.visibility = View.VISIBLE
    }

    /**
     * A null or blank logo reference hides the sponsor image. A reference ending in .gif is loaded
     * with asGif so it animates. Both paths use the URL as the cache signature, with a loading
     * placeholder and centre cropping.
     */
    private fun loadImages(voucher: LoyaltyVoucherType) {
        voucher.sponsorRef.logoRef.let {
            if (it.isNullOrBlank()) sponsorImage.visibility = View.GONE
            else {
                sponsorImage.visibility = View.VISIBLE
                if (it.endsWith(".gif")) {
                    glide
                        .asGif()
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(com.siemens.sdk.flow.R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .centerCrop()
                        )
                        .into(sponsorImage)
                } else {
                    glide
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(com.siemens.sdk.flow.R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .centerCrop()
                        )
                        .into(sponsorImage)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialised before it is queried, and getCurrentVoucher is called
        // before the observer in onResume is attached. A LiveData observer receives the latest
        // value once it is attached.
        viewModel.init(requireContext(), requireActivity())
        glide = Glide.with(requireContext())
        viewModel.getCurrentVoucher()
        // A stored answer switches the fragment to read-only mode and becomes currentAnswers, with
        // null entries dropped. The builders then read from it instead of adding new answers.
        viewModel.getPreviousAnswer()?.let {
            isAlreadyAnswered = true
            currentAnswers = it.answers.filterNotNull().toMutableList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Keeps direct references to the bound views, which the builders and loading toggles use
        // later. The screen starts in the loading state until the form arrives.
        val binding: FragmentLoyaltyFeedbackBinding =
            FragmentLoyaltyFeedbackBinding.inflate(inflater, container, false).apply {
                feedbackCv = loyaltyFeedbackCard
                feedbackSendButton = loyaltyFeedbackSendButton
                circularProgressBar = loyaltyFeedbackCp
                sponsorImage = loyaltySponsorImage
                feedbackQuestionsLayout = loyaltyFeedbackQuestionsLl
                feedbackSuccessCl = loyaltyFeedbackSuccessCl
            }
        showLoading()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again each time the fragment comes back to the foreground. This guard
        // attaches both observers only once, so the questions are not built a second time.
        if (viewModel.voucherTypeResult.hasObservers()) return
        viewModel.voucherTypeResult.observe(this) { voucherType ->
            try {
                // Questions are built in ascending index order, whatever order the JSON lists them
                // in. A null voucher, bad JSON or any builder error lands in the catch below,
                // which closes the activity.
                val feedbackFormQuestions = Gson().fromJson(
                    voucherType!!.feedbackForm,
                    LoyaltyFeedbackForm::class.java
                ).questions.sortedBy { it.index }

                feedbackFormQuestions.forEach { item ->
                    when (item.type) {
                        QuestionParamType.STRING -> addStringInputView(item)
                        QuestionParamType.BOOLEAN -> addBooleanInputView(item)
                        QuestionParamType.RADIO_GROUP -> addRadioGroupInputView(item)
                        QuestionParamType.BOOLEAN_GROUP -> addBooleanGroupInputView(item)
                        // Question types without a builder produce no view, no label and no
                        // answer.
                        QuestionParamType.RATING_GROUP -> addRatingInputView(item)
                        else -> {
                            // no input field associated
                        }
                    }
                }
                configureSendButton()
                loadImages(voucherType)
                hideLoading()
            } catch (e: Exception) {
                Log.e("LoyaltyFeedbackFragment", "Something went wrong when receiving feedback form.")
                requireActivity().finish()
            }
        }
        // On success the form stays hidden and the success panel shows. On failure the form comes
        // back, with the answers kept, so the user can try again.
        viewModel.responseResult.observe(this) { success ->
            if (success) {
                circularProgressBar.visibility = View.GONE
                feedbackSuccessCl.visibility = View.VISIBLE
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(com.siemens.sdk.flow.R.string.trm_loy_voucher_feedback_response_error),
                    Toast.LENGTH_SHORT
                ).show()
                hideLoading()
            }
        }
    }

    companion object {

        @JvmStatic
        fun longClickView(view: View) {
            view.performLongClick()
        }

        /**
         * Called with the RadioGroup's checkedId, which equals the option index because
         * addRadioGroupInputView uses each index as the button id. The chosen option's value
         * becomes the answer's value.
         */
        @JvmStatic
        fun onRadioOptionChecked(
            item: LoyaltyQuestionItem,
            fragment: LoyaltyFeedbackFragment,
            group: RadioGroup,
            i: Int
        ) {
            val option = item.subElements?.get(i)
            option?.let {
                (fragment.currentAnswers.find { it.parameterName == item.parameterName }
                        as LoyaltyIntAnswer).value =
                    option.value
            }
        }

    }
}
