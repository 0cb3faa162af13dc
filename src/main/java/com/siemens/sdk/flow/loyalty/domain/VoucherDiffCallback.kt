package com.siemens.sdk.flow.loyalty.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher

/**
 * Rows are the same item when their ids match, and unchanged when all their values are equal.
 */
object VoucherDiffCallback : DiffUtil.ItemCallback<LoyaltyVoucher>() {
    override fun areItemsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher): Boolean = oldItem == newItem
}
