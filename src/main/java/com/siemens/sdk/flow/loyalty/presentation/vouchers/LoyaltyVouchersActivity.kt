package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.BaseActivity

/**
 * Hosts the user's vouchers (LoyaltyVouchersFragment); the fragment reads its input from this activity's intent.
 */
internal class LoyaltyVouchersActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_loyalty_voucher)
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
