package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts one voucher (LoyaltyVoucherDetailsFragment), given as the "voucher" and "voucherType" extras; the fragment reads its input from this activity's intent.
 */
internal class LoyaltyVoucherDetailsActivity : FlowHostActivity(R.layout.activity_loyalty_voucher_details)
