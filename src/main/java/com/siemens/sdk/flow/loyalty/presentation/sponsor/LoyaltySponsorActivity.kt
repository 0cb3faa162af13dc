package com.siemens.sdk.flow.loyalty.presentation.sponsor

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts a voucher's sponsor and its shops (LoyaltySponsorFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltySponsorActivity : FlowHostActivity(R.layout.activity_loyalty_sponsor)
