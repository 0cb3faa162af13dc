package com.siemens.sdk.flow.poi.presentation

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.BaseActivity

internal class PoiActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_poi)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_icon_white_back)
    }
  }

  /**
   * The toolbar home button goes through the back dispatcher, so any registered back callbacks run
   * the same as for the system back button.
   */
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
