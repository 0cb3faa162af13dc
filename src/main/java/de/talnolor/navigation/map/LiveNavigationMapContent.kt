/*
 * A map content view that holds a second, inner map content beside a Compose overlay. Its init
 * runs initViews, inflates the live navigation layout into itself and puts
 * LiveNavigationComposable into the composables view. Every overridden setter, and showLayers, is
 * applied to both this view and the inner content.
 */
package de.talnolor.navigation.map

import android.content.Context

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.DefaultMapContent

import talnolor.ComposeStrategies
import talnolor.TalnolorViewNavigation
import talnolor.LazyFactory
import talnolor.LiveNavigationComposable
import talnolor.SimpleAction

class LiveNavigationMapContent(
    context: Context
) : DefaultMapContent(context, null, 0) {

    /**
     * The inner content is made by createMapContent and has initViews run on it before it is
     * handed out; content reads it through contentDelegate.value.
     */
    private val contentDelegate = LazyFactory.create {
        createMapContent(context).apply {
            initViews()
        }
    }
    val content: DefaultMapContent get() = contentDelegate.value

    init {
        initViews()
        inflate(context, R.layout.haf_map_content_live_navigation, this)
        findViewById<ComposeView>(R.id.composables).apply {
            setViewCompositionStrategy(ComposeStrategies.Default)
            setContent {
                LiveNavigationComposable()
            }
        }
    }

    override fun showLayers(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mapViewModel: MapViewModel,
        talnolorViewNavigation: TalnolorViewNavigation
    ) {
        // The inner content receives the layers before this view's own super call, while the
        // setters below call super first.
        content.apply {
            showLayers(
                lifecycleOwner,
                fragmentManager,
                mapViewModel,
                talnolorViewNavigation
            )
        }
        super.showLayers(lifecycleOwner, fragmentManager, mapViewModel, talnolorViewNavigation)
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        content.setHasLiveMapButtons(hasLiveMapButtons)
    }

    override fun setOnLocationSearchListener(listener: SimpleAction?) {
        super.setOnLocationSearchListener(listener)
        content.setOnLocationSearchListener(listener)
    }

    override fun setPaddingTop(top: Int) {
        super.setPaddingTop(top)
        content.setPaddingTop(top)
    }
}
