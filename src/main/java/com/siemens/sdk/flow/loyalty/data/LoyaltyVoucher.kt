/*
 * Models a loyalty voucher and works out its status from its own dates and counters and from its
 * optional LoyaltyVoucherType. getStatus runs the private checks in a fixed order, so the first
 * match wins and a recent redeem outranks redeemed, expired, not yet valid and overredeemed. The
 * length of the active window comes from an Android integer resource, so isActive, getStatus and
 * getActivationEndTime all need a Context.
 */
package com.siemens.sdk.flow.loyalty.data

import android.content.Context

import com.siemens.sdk.flow.R

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

data class LoyaltyVoucher(
    val id: Int = 0,
    var redeemable: Boolean,
    var createdAt: Date,
    var assignementRef: Int? = null,
    var status: Int,
    var tenant: Int? = null,
    var voucherTypeRef: Int,
    var voucherCode: String? = null,
    var redeemCounter: Int? = null,
    var redeemLayout: Int? = null,
    var lastRedeemAt: Date? = null,
    var validTill: Date? = null,
    var params: String? = null,
    var type: LoyaltyVoucherType? = null
) : Serializable {
    private fun isExpired(): Boolean {
        // The voucher's own validTill takes precedence, and the type's date is used only when it
        // is null. With neither date, the voucher never counts as expired.
        val validTill = this.validTill ?: type?.validTill

        val currentDate = Date()

        return validTill != null && currentDate.after(validTill)
    }

    private fun isNotReady(): Boolean {
        val currentDate = Date.from(Instant.now())

        val validFrom = this.type?.validFrom ?: return false

        return currentDate.before(validFrom)
    }

    private fun isOverredeemed(): Boolean {
        val type = this.type ?: return false
        val redeemCount = type.redeemCount?.toInt() ?: return false
        // A missing maxRedeems means no limit. A missing type or redeemCount means the voucher is
        // not overredeemed.
        val maxRedeems = type.maxRedeems ?: Int.MAX_VALUE

        return (redeemCount >= maxRedeems)
    }

    private fun isRedeemed(): Boolean {
        // A counter of zero or below means no redeems remain, while null means redeems are not
        // counted.
        return this.redeemCounter != null && this.redeemCounter!! <= 0
    }

    fun getActivationEndTime(context: Context): String {
        val defaultActivationTimeMinutes = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)

        if (this.lastRedeemAt != null) {
            return this.lastRedeemAt!!.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
                .plus(defaultActivationTimeMinutes.toLong(), ChronoUnit.MINUTES)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        }
        // The result is an empty string when the voucher was never redeemed; otherwise it is
        // lastRedeemAt plus the threshold, in local time.
        return ""
    }

    fun isActive(context: Context): Boolean {
        val defaultActivationTimeMinutes = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)

        val seconds = if (this.lastRedeemAt != null) {
            (Date().time - this.lastRedeemAt!!.time) / 1000
        } else {
            // A voucher that was never redeemed yields Long.MAX_VALUE seconds, so the comparison
            // below is false.
            Long.MAX_VALUE
        }

        // For example, with a 15 minute threshold, a redeem 600 s ago gives 600 < 900, so the
        // voucher is active; at 900 s it no longer is.
        return seconds < defaultActivationTimeMinutes.toLong() * 60
    }

    fun isAvailable(): Boolean {
        return this.status == 1 && !this.isExpired()
    }

    fun isRedeemable(): Boolean {
        return this.redeemable
    }

    fun getStatus(context: Context): VoucherStatus {
        if (this.isActive(context))
            return VoucherStatus.ACTIVE

        if (this.isRedeemed())
            return VoucherStatus.REDEEMED

        if (this.isExpired())
            return VoucherStatus.EXPIRED

        if (this.isNotReady())
            return VoucherStatus.SOON

        if (this.isOverredeemed())
            return VoucherStatus.OVERREDEEMED

        return VoucherStatus.READY
    }
}
