package com.siemens.sdk.flow.loyalty.presentation.feedback

import com.siemens.sdk.flow.FlowHostActivity
import com.siemens.sdk.flow.R

/**
 * Hosts the feedback form of a voucher (LoyaltyFeedbackFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltyFeedbackActivity : FlowHostActivity(R.layout.activity_loyalty_feedback)
