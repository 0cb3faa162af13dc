package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts one loyalty campaign (LoyaltyCampaignDetailsFragment), given as the "campaign" extra; the fragment reads its input from this activity's intent.
 */
internal class LoyaltyCampaignDetailsActivity : FlowHostActivity(R.layout.activity_loyalty_campaign_details)
