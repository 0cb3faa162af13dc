package com.siemens.sdk.flow

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import talnolor.BaseActivity

/**
 * Base of the SDK's screens that only host a fragment: shows [layout] (the fragment reads its
 * input from the activity's intent) under an action bar whose back arrow leaves the screen
 * (setting home-as-up enables the home button too).
 */
internal abstract class FlowHostActivity(@LayoutRes private val layout: Int) : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layout)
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
