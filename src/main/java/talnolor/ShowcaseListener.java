package talnolor;

import com.siemens.sdk.flow.utils.ShowcaseChain;

/**
 * The campaign list's guided tour, once closed, is not shown again.
 */
public class ShowcaseListener implements ShowcaseChain.Callback {
    @Override
    public void onShowcaseComplete() {
        ConfigInitializer.markShown("CAMPAIGNS_SHOWCASE");
    }
}
