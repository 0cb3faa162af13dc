/*
 * Pairs each voucher status with the string resource used to label it. UNKNOWN carries 0 in place
 * of a resource id. getEntries returns the constants in declaration order.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoucherStatus {
    READY(R.string.trm_loy_vouchers_status_ready),
    SOON(R.string.trm_loy_vouchers_status_soon),
    ACTIVE(R.string.trm_loy_vouchers_status_active),
    EXPIRED(R.string.trm_loy_vouchers_status_expired),
    REDEEMED(R.string.trm_loy_vouchers_status_redeemed),
    OVERREDEEMED(R.string.trm_loy_vouchers_status_exhausted),
    /**
     * Android treats 0 as no resource, and Resources.getString(0) throws
     * Resources.NotFoundException, so callers must check for 0 first.
     */
    UNKNOWN(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resource;

    VoucherStatus(int resource) {
        this.resource = resource;
    }

    public static EnumEntries<VoucherStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getResource() {
        return resource;
    }
}
