package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.BaseActivity

/**
 * Hosts one loyalty campaign (LoyaltyCampaignDetailsFragment), given as the "campaign" extra; the fragment reads its input from this activity's intent.
 */
internal class LoyaltyCampaignDetailsActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_loyalty_campaign_details)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_icon_white_back)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressedDispatcher.onBackPressed()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }
}
