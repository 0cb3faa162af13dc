package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import kotlin.Function3
import com.bumptech.glide.signature.ObjectKey
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The LoyaltyVoucherAdapter class is responsible for adapting and binding loyalty vocher data to views.
 *
 * @param onClick Callback invoked when a voucher is clicked, with the voucher, its type and the nearest shop distance.
 * @param userLocation A reference user current location
 * @param context A reference to the current application context.
 */

class LoyaltyVoucherAdapter(
    val context: Context,
    val userLocation: Location? = null,
    onClick: Function3<LoyaltyVoucher, LoyaltyVoucherType?, String, Unit>
) : ListAdapter<LoyaltyVoucher, LoyaltyVoucherAdapter.VoucherViewHolder>(VoucherDiffCallback) {

    private val onClick: Function3<LoyaltyVoucher, LoyaltyVoucherType?, String, Unit>

    init {
        this.onClick = onClick
    }

    lateinit var utils: Utils
    lateinit var glide: RequestManager

    /**
     * Called by the RecyclerView to display the data at the specified position.
     * This method updates the contents of the ViewHolder to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // getItem is asserted non-null, so the list must not hold null entries.
        holder.bind(getItem(position)!!)
    }

    /**
     * Called by the RecyclerView to create a new ViewHolder that can hold a view of a given type.
     * This method inflates the layout for individual list items.
     *
     * @param parent The ViewGroup into which the new View will be added. This is typically the RecyclerView.
     * @param viewType The view type of the new View.
     * @return A new instance of the VoucherViewHolder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.loyalty_voucher_layout, parent, false)
        return VoucherViewHolder(itemView!!, onClick)
    }


    inner class VoucherViewHolder(
        itemView: View,
        onClick: Function3<LoyaltyVoucher, LoyaltyVoucherType?, String, Unit>
    ) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView?
        private val description: TextView?
        private val status: TextView?
        private val distance: TextView?
        val onClick: Function3<LoyaltyVoucher, LoyaltyVoucherType?, String, Unit>
        private val value: TextView?
        private val code: TextView?
        private val details: TextView?
        private val benefitMessage: TextView?
        private val imageLabel: ImageView?
        private val elementCl: ConstraintLayout?
        private val elementRl: RelativeLayout?

        init {
            title = itemView.findViewById(R.id.loy_voucher_campaign_name)
            description = itemView.findViewById(R.id.loy_voucher_description)
            status = itemView.findViewById(R.id.loy_voucher_status)
            distance = itemView.findViewById(R.id.loy_voucher_distance)

            value = itemView.findViewById(R.id.loy_voucher_value)
            code = itemView.findViewById(R.id.loy_voucher_code)
            elementCl = itemView.findViewById(R.id.loy_voucher_list_cl)
            elementRl = itemView.findViewById(R.id.loy_voucher_rl)
            details = itemView.findViewById(R.id.loy_voucher_details)
            imageLabel = itemView.findViewById(R.id.loy_voucher_label_iv)
            benefitMessage = itemView.findViewById(R.id.loy_voucher_benefit_tv)
            this.onClick = onClick
            // utils and glide are properties of the adapter, so every holder created reassigns
            // them; they are set before any bind runs.
            utils = Utils.getInstance()
            glide = Glide.with(context)
        }

        /**
         * Converts a date string to a Date object using the provided format.
         *
         * @param dateString The date string to convert.
         * @param format The format of the date string.
         * @return A Date object representing the parsed date, or null.
         */
        private fun toDate(dateString: String, format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
            // SimpleDateFormat.parse throws ParseException when the start of the string does not
            // match the pattern; that case yields null.
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            return try {
                dateFormat.parse(dateString)
            } catch (e: java.text.ParseException) {
                null
            }
        }

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(voucher: LoyaltyVoucher) {

            // Find the loyalty voucher provider
            val provider: LoyaltyVoucherType? = utils!!.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)

            // Distance is only computed when a user location was given; otherwise it is the empty
            // string, which both hides the distance view and is passed as-is to the click
            // callback.
            val distanceValue = if (userLocation != null) {
                // The provider's branch info is stored as a JSON string and is mapped to
                // LoyaltySponsorBranchInfo on every bind; a null or empty string maps to null,
                // which gives no distance.
                val branchInfo = Gson().fromJson(
                    provider?.sponsorRef?.branchInfo,
                    LoyaltySponsorBranchInfo::class.java
                ) as LoyaltySponsorBranchInfo?
                branchInfo?.identifyNearestShopDistance(userLocation) ?: ""
            } else {
                ""
            }

            if (distanceValue.isNotEmpty()) {
                distance?.text = distanceValue
                distance?.visibility = View.VISIBLE
            } else {
                // Views are recycled, so a row without a distance hides this field; the other
                // branch sets VISIBLE again for a reused row.
                distance?.visibility = View.GONE
            }
            title?.text = utils!!.getLabel(
                utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)?.name
            )

            // Remove the trailing line break left by the HTML conversion
            description?.text = Html.fromHtml(
                utils.getLabel(
                    utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)?.description
                ).orEmpty(),
                Html.FROM_HTML_MODE_LEGACY
            ).removeSuffix("\n")


            val benefitMessageL10n =
                utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)?.benefitMessage
            // The benefit row is hidden both when the provider has no benefit message and when its
            // label resolves to null or empty, and it is made VISIBLE explicitly because the row
            // may be a recycled one that was hidden.
            if (benefitMessageL10n != null) {
                val benefitMsg = utils.getLabel(benefitMessageL10n)
                if (benefitMsg.isNullOrEmpty()) {
                    benefitMessage?.visibility = View.GONE
                } else {
                    benefitMessage?.text = benefitMsg
                    benefitMessage?.visibility = View.VISIBLE
                }
            } else {
                benefitMessage?.visibility = View.GONE
            }

            val curStatus = voucher.getStatus(context)
            // Only an ACTIVE voucher formats its string with the activation end time as "HH:mm",
            // e.g. "2024-05-01T14:30:00" becomes "14:30"; if parsing yields null, null is passed
            // as the format argument.
            status?.text = if (curStatus == VoucherStatus.ACTIVE) {
                var expireDateStr: String? = null
                val expireDate = toDate((voucher.getActivationEndTime(context)))
                if (expireDate != null) {
                    val simpleDateFormat = SimpleDateFormat("HH:mm")
                    expireDateStr = simpleDateFormat.format(expireDate)
                }
                context.getString(curStatus.resource, expireDateStr)
            } else {
                context.getString(curStatus.resource)
            }

            val iconRef = provider?.iconRef

            // The label icon is shown only for a non-empty icon reference; GIFs are loaded through
            // asGif so they animate, other images through the plain request.
            if (iconRef.isNullOrEmpty()) {
                imageLabel?.visibility = View.GONE
            } else {
                imageLabel?.visibility = View.VISIBLE
                val isGif = iconRef.endsWith(".gif")
                if (isGif) {
                    if (imageLabel != null) {
                        val image = glide!!.asGif().load(iconRef)
                        image.apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(iconRef))
                                .lock()
                        )
                            .into(imageLabel!!)
                    }
                } else {
                    if (imageLabel != null) {
                        glide.load(iconRef)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading)
                                    .signature(ObjectKey(iconRef))
                                    .lock()
                            )
                            .into(imageLabel!!)
                    }
                }
            }

            code?.text = voucher.voucherCode
            // A positive redeem counter shows the count, exactly zero shows the redeemed text, and
            // a null counter hides the details row.
            if (voucher.redeemCounter != null && voucher.redeemCounter!! > 0) {
                if (details != null) {
                    details!!.visibility = View.VISIBLE
                    details!!.text = context.getString(
                        R.string.trans_loy_amount_voucher_redeems, voucher.redeemCounter!!
                    )
                }
            } else if (voucher.redeemCounter != null && voucher.redeemCounter!! == 0) {
                if (details != null) {
                    details!!.visibility = View.VISIBLE
                    details!!.text = context.getString(R.string.trans_loy_voucher_reedemed)
                }
            } else {
                details?.visibility = View.GONE
            }

            val amount = provider?.voucherValue
            val voucherType = JSONObject(provider?.voucherType ?: "{}")
            // useCase defaults to 0 when the key is absent or the voucher's type is unknown; 0 and
            // any value outside 1 to 4 leave the value view's visibility and text as they were on
            // a recycled row.
            val useCase = voucherType.optInt("useCase", 0)
            if (useCase == 1) {
                value?.visibility = View.GONE
            } else if (useCase == 2) {
                value?.visibility = View.VISIBLE
                // With useCase 2 the amount is followed by configTitle, or by the monetary sign
                // resource when configTitle is absent, e.g. 5.0 with no title gives "5.0" plus
                // that sign.
                value?.text = amount.toString() + voucherType.optString(
                    "configTitle",
                    context.resources.getString(R.string.trans_loy_primary_monetary_sign)
                )
            } else if (useCase == 3) {
                value?.visibility = View.GONE
                // The text is set although the view stays hidden; toInt drops the fraction, e.g.
                // 3.7 and title "Coffee" give "3 x\nCoffee".
                value?.text = "" + amount!!.toInt() + " x\n" + voucherType.optString("configTitle")
            } else if (useCase == 4) {
                value?.visibility = View.GONE
                value?.text = "" + amount!!.toInt() + " x\n" + voucherType.optString("configTitle")
            }

            // Both container layouts get the same listener, so a tap on either reports the
            // voucher, its provider and the distance string computed in this bind.
            elementCl?.setOnClickListener {
                onClick.invoke(voucher!!, provider, distanceValue)
            }
            elementRl?.setOnClickListener {
                onClick.invoke(voucher!!, provider, distanceValue)
            }
        }
    }
}
