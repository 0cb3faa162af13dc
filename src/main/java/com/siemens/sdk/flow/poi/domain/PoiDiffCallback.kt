package com.siemens.sdk.flow.poi.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.poi.data.TrmPoi

/**
 * Rows are the same item when their ids match, and unchanged when all their values are equal.
 */
object PoiDiffCallback : DiffUtil.ItemCallback<TrmPoi>() {
    override fun areItemsTheSame(oldItem: TrmPoi, newItem: TrmPoi): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TrmPoi, newItem: TrmPoi): Boolean = oldItem == newItem
}
