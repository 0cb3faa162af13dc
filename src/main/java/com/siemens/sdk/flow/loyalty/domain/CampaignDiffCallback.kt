package com.siemens.sdk.flow.loyalty.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo

/**
 * Rows are the same item when their ids match, and unchanged when all their values are equal.
 */
object CampaignDiffCallback : DiffUtil.ItemCallback<LoyaltyCampaignInfo>() {
    override fun areItemsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo): Boolean = oldItem == newItem
}
