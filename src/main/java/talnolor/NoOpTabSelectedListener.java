/*
 * Tab configuration strategy that leaves every tab as it was created, whatever its position.
 */
package talnolor;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoOpTabSelectedListener implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        /* no op */
    }
}
