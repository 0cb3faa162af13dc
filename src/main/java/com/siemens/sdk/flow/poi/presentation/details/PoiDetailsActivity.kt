package com.siemens.sdk.flow.poi.presentation.details

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.BaseActivity

/**
 * Hosts one POI (PoiDetailsFragment); the fragment reads its input from this activity's intent.
 */
internal class PoiDetailsActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_poi_details)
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
