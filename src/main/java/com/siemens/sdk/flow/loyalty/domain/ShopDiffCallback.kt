package com.siemens.sdk.flow.loyalty.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop

/**
 * Rows are the same shop when they stand at the same place, and unchanged when all their values are equal.
 */
object ShopDiffCallback : DiffUtil.ItemCallback<LoyaltySponsorShop>() {
    override fun areItemsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop): Boolean = oldItem.latlng == newItem.latlng

    override fun areContentsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop): Boolean = oldItem == newItem
}
