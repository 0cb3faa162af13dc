/*
 * Maps each voucher redeem result to the Android string resource that describes it to the user.
 * getResource returns that id for use with Resources.getString. getEntries returns a Kotlin
 * EnumEntries list built once from values(), in declaration order.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RedeemResponse {
    VR_CODE_REDEEM_OK(R.string.trans_loy_voucher_reedemed),
    VR_CODE_TECHNICAL_ERROR(R.string.trans_loy_voucher_technical_error),
    /**
     * Shares its message with VR_CODE_WRONG_CODE, so a user sees the same text whether the voucher
     * is missing or the code is wrong.
     */
    VR_CODE_VOUCHER_NOT_FOUND(R.string.trans_loy_voucher_wrong_code),
    VR_CODE_WRONG_CODE(R.string.trans_loy_voucher_wrong_code),
    VR_CODE_WRONG_USER(R.string.trans_loy_voucher_wrong_user),
    VR_CODE_VOUCHER_TYPE_NOT_FOUND(R.string.trans_loy_voucher_type_not_found),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_EARLY(R.string.trans_loy_voucher_campaign_too_early),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_LATE(R.string.trans_loy_voucher_campaign_too_late),
    VR_CODE_VOUCHER_EXPIRED(R.string.trans_loy_voucher_expired),
    VR_CODE_VOUCHER_USED_UP(R.string.trans_loy_voucher_used_up),
    VR_CODE_VOUCHER_INACTIVE(R.string.trans_loy_voucher_inactive),
    VR_CODE_VOUCHER_NOT_REDEEMABLE(R.string.trans_loy_voucher_not_redeemable),
    VR_CODE_VOUCHER_REDEEMABLE_THRESHOLD_REACHED(R.string.trans_loy_voucher_reedeem_threshold);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Android string resource id, fixed per constant at class load and never changed.
     */
    private final int resource;

    RedeemResponse(int res) {
        resource = res;
    }

    public static EnumEntries<RedeemResponse> getEntries() {
        return $ENTRIES;
    }

    public final int getResource() {
        return resource;
    }
}
