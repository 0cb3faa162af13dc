package de.talnolor.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView

import de.talnolor.main.TalnolorApp
import de.talnolor.utils.ViewUtils

import talnolor.ComposeContentWrapper
import talnolor.ComposeStrategies
import talnolor.LiveNavigationBannerContent
import talnolor.NavigationBannerUpdater

class LiveNavigationBanner(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var attachedActivity: TalnolorApp? = null
    private var bannerUpdater: NavigationBannerUpdater? = null

    init {
        // The Compose view fills the width and sizes its height to the banner content.
        ComposeView(context).apply {
            setViewCompositionStrategy(ComposeStrategies.Default.INSTANCE)
            setContent {
                ComposeContentWrapper {
                    LiveNavigationBannerContent(this@apply)
                }
            }
        }.let { view -> addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
    }

    /**
     * Needs an attached window so the hosting activity can be found; the cast fails if that
     * activity is not a TalnolorApp.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = ViewUtils.findActivity(this) as TalnolorApp
        val fragmentManager = activity.supportFragmentManager

        // A new updater is added each time the banner is attached and removed again on detach.
        val updater = NavigationBannerUpdater(this,activity)
        fragmentManager.n_2.add(updater)
        attachedActivity = activity
        bannerUpdater = updater
    }

    override fun onDetachedFromWindow() {
        val updater = bannerUpdater
        if (updater != null) {
            attachedActivity?.supportFragmentManager?.n_2?.remove(updater)
        }
        bannerUpdater = null
        attachedActivity = null
        super.onDetachedFromWindow()
    }
}
