/*
 * Shows loyalty campaigns in a RecyclerView list. The adapter inflates one item layout per holder
 * and hands each LoyaltyCampaignInfo to that holder's bind, which fills in the title, a validity
 * sentence, an image and three sections. onCreateViewHolder must run before bind, because it sets
 * the shared glide field that bind loads images with. Each holder's init sets the shared utils
 * field used for labels. A tap on the row, or on the subscribe button when it is shown, returns
 * the bound LoyaltyCampaignInfo to the onClick passed in.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.RequestManager
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LoyaltyCampaignsAdapter(
    val context: Context,
    private val onClick: (campaignInfo: LoyaltyCampaignInfo) -> Unit
) :
    ListAdapter<LoyaltyCampaignInfo, LoyaltyCampaignsAdapter.CampaignsViewHolder>(CampaignDiffCallback) {
    /**
     * This is set again from each new holder's parent context in onCreateViewHolder. Because it is
     * lateinit, reading it before the first holder is created throws.
     */
    lateinit var glide: RequestManager
    /**
     * Each holder's init assigns this, so it holds a value once the first holder exists, and all
     * holders share it.
     */
    lateinit var utils: Utils

    override fun onBindViewHolder(holder: CampaignsViewHolder, position: Int) {
        val campaign = getItem(position)
        holder.bind(campaign)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignsViewHolder {
        glide = Glide.with(parent.context)
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.loyalty_campaign_item, parent, false)
        return CampaignsViewHolder(view, onClick)
    }

    /**
     * The holder is inner so it can reach the adapter's glide, utils and context fields.
     */
    inner class CampaignsViewHolder(
        itemView: View,
        val onClick: (campaignInfo: LoyaltyCampaignInfo) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val titleListTextView: TextView =
            itemView.findViewById(R.id.loyalty_campaign_title_tv)
        private val validityTextView: TextView =
            itemView.findViewById(R.id.loyalty_campaign_validity_tv)
        private val accountLinearLayout: LinearLayout = itemView.findViewById(R.id.loyalty_account_ll)
        private val subscribeLinearLayout: LinearLayout =
            itemView.findViewById(R.id.loyalty_subscribe_ll)
        private val counterRelativeLayout: RelativeLayout =
            itemView.findViewById(R.id.loyalty_counter_value_rl)
        private val counterLabelTextView: TextView =
            itemView.findViewById(R.id.loyalty_counter_label_tv)
        private val counterValueTextView: TextView =
            itemView.findViewById(R.id.loyalty_counter_value_tv)
        private val accountRelativeLayout: RelativeLayout =
            itemView.findViewById(R.id.loyalty_account_value_rl)
        private val accountLabelTextView: TextView =
            itemView.findViewById(R.id.loyalty_account_label_tv)
        private val accountValueTextView: TextView =
            itemView.findViewById(R.id.loyalty_account_value_tv)
        private val subscribeButton: Button = itemView.findViewById(R.id.loyalty_subscribe_button)
        private val campaignImage: ImageView = itemView.findViewById(R.id.loyalty_campaign_image)
        /**
         * The format prints at most two fraction digits and no trailing zeros, so 3.0 shows as "3"
         * and 12.5 shows as "12.5".
         */
        private val decimalFormat = DecimalFormat("#.##").apply { maximumFractionDigits = 2 }

        init {
            utils = Utils.getInstance()
        }

        @SuppressLint("SetTextI18n")
        private fun checkAccountCounterVisibility(
            campaignObj: LoyaltyCampaign,
            campaignInfoObj: LoyaltyCampaignInfo
        ) {
            // A visibility of 0 hides the account row, and any other value fills in and shows it.
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // state.
            if (campaignObj.loyaltyAccountType.visibility != 0) {
                accountLabelTextView.text = utils.getLabel(campaignObj.loyaltyAccountType.label)

                // The formatted number and the unit label are joined with a single space.
                accountValueTextView.text =
                    decimalFormat.format(campaignInfoObj.loyaltyAccount.accountValue) + " " + utils.getLabel(
                        campaignObj.loyaltyAccountType.unitsLabel
                    )

                accountRelativeLayout.visibility = View.VISIBLE
            } else {
                accountRelativeLayout.visibility = View.GONE
            }
        }

        private fun checkCampaignSubscription(
            campaignObj: LoyaltyCampaign,
            campaignInfoObj: LoyaltyCampaignInfo
        ) {
            // Campaign type 3 shows the account section and never the subscribe section.
            if (campaignObj.campaignType != 3) {
                val subscriptionType = campaignObj.subscriptionType
                // The subscribe section appears only when subscriptionType is 1 and status is 2. A
                // null type, or any other type or status, falls back to the account section.
                if (subscriptionType == null || subscriptionType != 1 || campaignInfoObj.status != 2) {
                    accountLinearLayout.visibility = View.VISIBLE
                    subscribeLinearLayout.visibility = View.GONE
                } else {
                    subscribeButton.setOnClickListener { onClick(campaignInfoObj) }
                    accountLinearLayout.visibility = View.GONE
                    subscribeLinearLayout.visibility = View.VISIBLE
                }
            } else {
                accountLinearLayout.visibility = View.VISIBLE
                subscribeLinearLayout.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun checkLoyaltyCounterVisibility(
            campaignObj: LoyaltyCampaign,
            campaignInfoObj: LoyaltyCampaignInfo
        ) {
            // This uses the same rule as the account row: visibility 0 hides the counter row, and
            // any other value fills it in and shows it.
            if (campaignObj.loyaltyCounterType.visibility != 0) {
                counterLabelTextView.text = utils.getLabel(campaignObj.loyaltyCounterType.label)

                counterValueTextView.text =
                    decimalFormat.format(campaignInfoObj.loyaltyCounter.counterValue) + " " + utils.getLabel(
                        campaignObj.loyaltyCounterType.unitsLabel
                    )

                counterRelativeLayout.visibility = View.VISIBLE
            } else {
                counterRelativeLayout.visibility = View.GONE
            }
        }

        /**
         * The method subtracts epoch milliseconds and truncates to whole days before taking abs.
         * So the argument order does not matter, and a gap of 6 days 23 hours counts as 6.
         */
        private fun getDaysDifference(from: Date, to: Date): Long {
            val differenceInTime = from.time - to.time
            return abs(TimeUnit.MILLISECONDS.toDays(differenceInTime))
        }

        // Builds the text telling when the campaign starts or ends
        @SuppressLint("SimpleDateFormat")
        private fun processValidityDate(campaignObj: LoyaltyCampaign): String {
            // The text starts empty and stays empty when none of the checks below match, for
            // example when the campaign's end day has already passed.
            var str = ""
            val todayDate = Date.from(Instant.now())
            val validityStartDate = campaignObj.campaignStart
            val validityEndDate = campaignObj.campaignEnd
            val formatter = SimpleDateFormat("dd.MM.yyyy")

            // For a running campaign, 7 or more whole days left shows the end date and fewer shows
            // the count. An end 6.9 days away truncates to 6 and uses the count message.
            if (todayDate.after(validityStartDate) && todayDate.before(validityEndDate)) {
                val daysRemaining = getDaysDifference(todayDate, validityEndDate)
                str = if (daysRemaining >= 7) {
                    context.getString(R.string.trm_loy_campaign_finish1, formatter.format(validityEndDate))
                } else {
                    context.getString(R.string.trm_loy_campaign_finish2, daysRemaining)
                }
            }

            // For a campaign that has not started yet, the same 7-day split applies, using the
            // start date.
            if (todayDate.before(validityStartDate)) {
                val daysRemaining = getDaysDifference(todayDate, validityStartDate)
                str = if (daysRemaining >= 7) {
                    context.getString(R.string.trm_loy_campaign_starts1, formatter.format(validityStartDate))
                } else {
                    context.getString(R.string.trm_loy_campaign_starts2, daysRemaining)
                }
            }

            // The day checks compare formatted dd.MM.yyyy strings, so they match on calendar day
            // in the default time zone. Because they come after the range checks, they overwrite
            // that earlier text.
            if (formatter.format(todayDate).compareTo(formatter.format(validityStartDate)) == 0) {
                str = context.getString(R.string.trm_loy_campaign_starts_today, formatter.format(validityEndDate))
            }

            // This check comes last, so a campaign that starts and ends on the same day shows the
            // ends-today text.
            if (formatter.format(todayDate).compareTo(formatter.format(validityEndDate)) == 0) {
                str = context.getString(R.string.trm_loy_campaign_ends_today)
            }

            return str
        }

        fun bind(campaignInfoObj: LoyaltyCampaignInfo) {
            val campaignObj = campaignInfoObj.loyaltyCampaignRef
            titleListTextView.text = utils.getLabel(campaignObj.name)
            validityTextView.text = processValidityDate(campaignObj)
            // A null or empty imageRef clears any earlier Glide load on the view, so a recycled
            // holder does not keep the previous campaign's image.
            if (!campaignObj.imageRef.isNullOrEmpty()) {
                // References ending in ".gif" load through asGif so they play as animations, and
                // all others use the plain load.
                val campaignImageReference = if (campaignObj.imageRef.endsWith(".gif")) {
                    glide.asGif().load(campaignObj.imageRef)
                } else {
                    glide
                        .load(campaignObj.imageRef)
                }
                campaignImageReference.into(campaignImage)
            } else {
                glide.clear(campaignImage)
            }

            // Each bind replaces the row listener, so a tap reports the item currently bound
            // rather than an earlier one.
            itemView.setOnClickListener { onClick(campaignInfoObj) }

            // These three run after the texts are set, and each sets its own section's visibility
            // on every bind.
            checkCampaignSubscription(campaignObj, campaignInfoObj)
            checkLoyaltyCounterVisibility(campaignObj, campaignInfoObj)
            checkAccountCounterVisibility(campaignObj, campaignInfoObj)
        }
    }

}
