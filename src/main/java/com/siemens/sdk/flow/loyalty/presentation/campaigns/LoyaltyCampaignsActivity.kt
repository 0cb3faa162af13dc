package com.siemens.sdk.flow.loyalty.presentation.campaigns

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts the loyalty campaigns (LoyaltyCampaignsFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltyCampaignsActivity : FlowHostActivity(R.layout.activity_loyalty)
