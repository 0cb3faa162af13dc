/*
 * Debug screen with tabs, whose pages come from a ViewPager2 adapter.
 */
package de.talnolor.app.debug

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.ActivityUtils
import talnolor.BaseActivity
import talnolor.DebugInfoPagerAdapter
import talnolor.DebugInfoTabConfigurator

class DebugInfoActivity : BaseActivity() {

    /**
     * lazy defers findViewById until first use, which must come after setContentView in onCreate.
     */
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tablayout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.viewpager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.haf_activity_debuginfo)
        tabLayout?.apply {
            addTab(tabLayout.newTab().setText(R.string.haf_debuginfo_logging))
            addTab(tabLayout.newTab().setText(R.string.haf_debuginfo_runtime))
            addTab(tabLayout.newTab().setText(R.string.haf_debuginfo_build_info))
            addTab(tabLayout.newTab().setText(R.string.haf_debuginfo_lib_versions))
            addTab(tabLayout.newTab().setText(R.string.haf_debuginfo_tracking))
            // GRAVITY_FILL spreads the tabs over the full width of the tab bar.
            tabGravity = TabLayout.GRAVITY_FILL
            viewPager?.adapter = DebugInfoPagerAdapter(this@DebugInfoActivity)
        }
        // The mediator keeps the selected tab and the current page in sync. With autoRefresh set
        // to true, it rebuilds the tabs when the adapter's data changes.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            true, // autoRefresh
            DebugInfoTabConfigurator()
        ).attach()
        val content: View = findViewById(android.R.id.content)
        // Insets are applied to the content root and to the tab bar.
        ActivityUtils.applyWindowInsets(content, tabLayout)
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume picks up a dark-mode change made while the screen was in
        // the background.
        setDarkmodeIfAvailable()
    }
}
