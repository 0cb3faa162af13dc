package com.siemens.sdk.flow.loyalty.presentation.vouchers

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts the user's vouchers (LoyaltyVouchersFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltyVouchersActivity : FlowHostActivity(R.layout.activity_loyalty_voucher)
