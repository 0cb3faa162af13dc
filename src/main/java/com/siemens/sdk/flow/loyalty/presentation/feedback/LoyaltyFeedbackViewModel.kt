package com.siemens.sdk.flow.loyalty.presentation.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswerDeserializer
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.QuestionParamType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.time.Instant
import java.util.Date

/**
 * View model for feedback on loyalty vouchers
 */
class LoyaltyFeedbackViewModel : ViewModel() {

    private lateinit var utils: Utils
    private val _voucherTypeResult by lazy { SingleLiveEvent<LoyaltyVoucherType?>() }
    val voucherTypeResult: SingleLiveEvent<LoyaltyVoucherType?>
        get() = _voucherTypeResult

    private lateinit var api: LoyaltyApi

    /**
     *
     * Get id of the current voucher type the feedback is set for
     */
    private fun getVoucherTypeId(intent: Intent): Int? {
        return if (intent.hasExtra("voucherTypeId")) {
            // The 0 default is never returned, since hasExtra was checked first.
            intent.getIntExtra("voucherTypeId", 0)
        } else {
            null
        }
    }

    private var voucherTypeId: Int = 0

    /**
     *
     * Get id of the current voucher the feedback is set for
     */
    private fun getVoucherId(intent: Intent): Int? {
        return if (intent.hasExtra("voucherId")) {
            intent.getIntExtra("voucherId", 0)
        } else {
            null
        }
    }

    var voucherId: Int = 0
    private val _responseResult by lazy { SingleLiveEvent<Boolean>() }
    val responseResult: SingleLiveEvent<Boolean>
        get() = _responseResult

    /**
     *
     * Get all loyalty vouchers responses the user saved on staus 'answered'
     */
    private fun getAnsweredResponses(): ArrayList<LoyaltyFeedbackResponse?>? {
        // LoyaltyAnswer needs its own deserializer because the list elements are read back through
        // it, not by default reflection.
        val jsonParser = Gson().newBuilder()
            .registerTypeAdapter(
                LoyaltyAnswer::class.java,
                LoyaltyAnswerDeserializer()
            ).create()
        val vouchers = utils.prefs.getString("feedback_answered_vouchers", null)
        val typeToken = object : TypeToken<ArrayList<LoyaltyFeedbackResponse?>?>() {}.type
        // A missing key makes fromJson return null, which callers treat as "no answers saved".
        return jsonParser.fromJson<ArrayList<LoyaltyFeedbackResponse?>>(vouchers, typeToken)
    }

    /**
     *
     * Get response for current voucher from the saved list of responses
     */
    fun getPreviousAnswer(): LoyaltyFeedbackResponse? {
        val answeredResponses = getAnsweredResponses()
        // Null when no response for voucherId has been saved.
        return answeredResponses?.firstOrNull { item -> item?.voucherRef == voucherId }
    }

    /**
     *
     * Save response for the current vouchers to the list of answered vouchers
     */
    fun saveResponse(feedbackResponse: LoyaltyFeedbackResponse) {
        // Appends without replacing, so answering the same voucher twice stores two entries and
        // getPreviousAnswer returns the first one.
        var answeredResponses: MutableList<LoyaltyFeedbackResponse?>? = getAnsweredResponses()
        val vouchersAnsweredIds = answeredResponses?.map { it?.voucherRef ?: 0 }

        if (answeredResponses != null && vouchersAnsweredIds != null) {
            answeredResponses.add(feedbackResponse)
        } else answeredResponses = arrayListOf(feedbackResponse)
        val sharedPrefsEditor = utils.prefs.edit()
        // Written with a plain Gson, while reading needs LoyaltyAnswerDeserializer to rebuild
        // LoyaltyAnswer, so the stored JSON must stay readable by that deserializer.
        val responsesJson = Gson().toJson(answeredResponses)
        sharedPrefsEditor.putString("feedback_answered_vouchers", responsesJson)
        sharedPrefsEditor.apply()
    }

    /**
     * Must run before any other call; utils and api are lateinit and throw if used earlier.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context).loyaltyApi
        // Missing extras fall back to 0, which then matches no saved response and no voucher type
        // with a positive id.
        voucherId = getVoucherId(activity.intent) ?: 0
        voucherTypeId = getVoucherTypeId(activity.intent) ?: 0
    }

    /**
     *
     * get content for voucher type the current vouchers sorts into,
     * the content is loaded async from backend call
     */
    fun getCurrentVoucher() = viewModelScope.launch {
        api.getLoyaltyVoucherTypes()
            .enqueue(object : Callback<List<LoyaltyVoucherType>> {
                override fun onFailure(
                    call: Call<List<LoyaltyVoucherType>>,
                    t: Throwable
                ) {
                    // On failure voucherTypeResult never fires, so observers must not wait on it.
                    Log.e("LoyaltyVouchersViewModel", t.message.toString())
                }

                override fun onResponse(
                    call: Call<List<LoyaltyVoucherType>>,
                    response: Response<List<LoyaltyVoucherType>>
                ) {
                    response.body()?.let {
                        // The full list is cached before filtering, so other screens see all
                        // types, not just the matched one.
                        utils.setLoyaltyVoucherType(it)
                        // Posts null when no type matches voucherTypeId, including the 0 used when
                        // the intent had no extra.
                        _voucherTypeResult.value = it.find { item -> item.id == voucherTypeId }
                    }
                }
            })
    }

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun sendFeedback(answers: List<LoyaltyAnswer?>) {

        val feedbackResponse = LoyaltyFeedbackResponse(
            voucherRef = voucherId,
            answers = answers,
            timestamp = Date.from(Instant.now()),
        )

        api.setMyVoucherFeedback(feedbackResponse).enqueue(object :
            Callback<LoyaltyVoucher?> {
            override fun onFailure(call: Call<LoyaltyVoucher?>, t: Throwable) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
                _responseResult.value = false
            }

            override fun onResponse(
                call: Call<LoyaltyVoucher?>,
                response: Response<LoyaltyVoucher?>
            ) {
                // Only a successful HTTP status counts as success and saves the answer locally;
                // error statuses and transport failures report false.
                _responseResult.value = response.isSuccessful
                // Saving happens after the server accepted the call, so a failed request leaves no
                // local record and the voucher can be answered again.
                if (response.isSuccessful) saveResponse(feedbackResponse)
            }

        }
        )
    }

    /**
     *
     * check if feedback question is inline type
     *
     * @return if question is inline displayed rating
     */
    fun isInlineRating(question: LoyaltyQuestionItem): Boolean {
        // The three rating checks split RATING_GROUP by label and sub-elements: empty label with
        // sub-elements is inline, label with sub-elements is multi, label without them is single.
        // An empty label with no sub-elements matches none.
        return question.type == QuestionParamType.RATING_GROUP && question.label.isEmpty() && !question.subElements.isNullOrEmpty()
    }

    /**
     *
     * check if feedback question is multi title ratings type
     *
     * @return if question is mutli title rating
     */
    fun isMultiRating(question: LoyaltyQuestionItem): Boolean {
        return question.type == QuestionParamType.RATING_GROUP && question.label.isNotEmpty() && !question.subElements.isNullOrEmpty()
    }

    /**
     *
     * check if feedback question is single title ratings type
     *
     * @return if question is single title rating
     */
    fun isSingleTitleRating(question: LoyaltyQuestionItem): Boolean {
        return question.type == QuestionParamType.RATING_GROUP && question.label.isNotEmpty() && question.subElements.isNullOrEmpty()
    }
}
