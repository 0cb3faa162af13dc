/*
 * Shows the details of one log entry in tabbed pages and lets the user share the log in full or
 * compact form. A timestamp passed in the intent selects the entry, and ResponseViewModel loads it
 * in a coroutine. The pager and tab mediator are set up right away, without waiting for that load.
 * Both sharing and loading go through the same view model instance.
 */
package de.talnolor.app.debug

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.ActivityUtils
import talnolor.BaseActivity
import talnolor.LogDetailsPagerAdapter
import talnolor.LogTabConfigurator
import talnolor.ResponseViewModel
import kotlinx.coroutines.launch

class LogDetailsActivity : BaseActivity() {

    /**
     * viewModels() keeps one ResponseViewModel across configuration changes, so loaded details are
     * not lost on rotation.
     */
    val viewModel by viewModels<ResponseViewModel>()
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tablayout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.viewpager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.haf_activity_log_details)
        // Details are loaded only when the extra is present; otherwise the pages get an
        // uninitialised view model.
        if (intent.hasExtra("logEntryTimestamp")) {
            val entryTimestamp = intent.getStringExtra("logEntryTimestamp") ?: ""
            // lifecycleScope cancels the load if the activity is destroyed before it finishes.
            lifecycleScope.launch {
                viewModel.initLogDetails(this@LogDetailsActivity, entryTimestamp)
            }
        }
        viewPager.adapter = LogDetailsPagerAdapter(this)
        TabLayoutMediator(tabLayout, viewPager, true, LogTabConfigurator()).attach()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = MenuInflater(this)
        menuInflater.inflate(R.menu.haf_logs_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both share items call shareLog; the boolean argument picks the compact variant. Any
        // other item goes to the base class.
        return when (item.itemId) {
            R.id.menu_share -> {
                viewModel.shareLog(this, false)
            }

            R.id.menu_logs_share_compact -> {
                viewModel.shareLog(this, true)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The same ActivityUtils call is made with false on pause and with true on resume.
        ActivityUtils.overrideActivityTransitionToNoAnimation(this, false)
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.overrideActivityTransitionToNoAnimation(this, true)
        setDarkmodeIfAvailable()
    }
}
