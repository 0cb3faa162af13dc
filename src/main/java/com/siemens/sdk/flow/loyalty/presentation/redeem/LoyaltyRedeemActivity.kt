package com.siemens.sdk.flow.loyalty.presentation.redeem

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts a reward to show at the counter (LoyaltyRedeemFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltyRedeemActivity : FlowHostActivity(R.layout.activity_loyalty_redeem)
