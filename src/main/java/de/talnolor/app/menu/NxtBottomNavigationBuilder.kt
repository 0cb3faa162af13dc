/*
 * Supplies a bottom navigation bar as a Compose view, built from the action entries that
 * bottomNavigation() adds to a NavigationMenuBuilder. getEntries turns each action into a
 * NxtBottomMenuEntry whose click stores its tag in currentTag and then starts navigation.
 * updateSelectedItem writes the same currentTag, so clicks and outside updates share one selected
 * tag. getNavigationMenu must run before contentView is read, because it sets the lateinit
 * navigationBar and the navigation delegate. The drawer width methods return 0, and parceling
 * writes nothing.
 */
package de.talnolor.app.menu

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.ui.platform.ComposeView

import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils

import talnolor.AppTheme
import talnolor.ComposeStrategies
import talnolor.DeprecatedApi
import talnolor.NxtBottomMenuEntry
import talnolor.createStructuralState

class NxtBottomNavigationBuilder : TalnolorMenuProvider() {

    internal val currentTag = createStructuralState<String?>(null)
    private lateinit var navigationBar: View

    /**
     * A new builder is filled on each call, so the entries follow the current bottomNavigation()
     * definition. Headlines and dividers are dropped by filterIsInstance. requireTitle throws
     * IllegalStateException for an action whose title is 0.
     */
    fun getEntries(context: Context): List<NxtBottomMenuEntry> = NavigationMenuBuilder().apply {
        bottomNavigation()
    }.items.filterIsInstance<NavigationMenuBuilder.ActionBuilder>().map {
        // The click sets currentTag before navigating. When navigationDelegate is null, a
        // MainNavigationHandler is made for the activity found from context.
        NxtBottomMenuEntry(
            icon = it.icon,
            text = context.getString(it.requireTitle()),
            onClick = {
                currentTag.value = it.tag
                (navigationDelegate
                    ?: MainNavigationHandler(ViewUtils.findActivity(context)))
                    .performNavigation(context, it.tag)
            },
            tag = it.tag
        )
    }

    override fun prepareMenu(context: Context?) {
        // No need to do any preparations prior to creating the navigation menu here
    }

    override fun getNavigationMenu(context: Activity?, delegate: MenuActionDelegate?): View {
        if (context == null) { return View(null)}
        // This replaces any earlier delegate, and the clicks built in getEntries then use it. The
        // delegate parameter is not read.
        navigationDelegate = MainNavigationHandler(context)
        return ComposeView(context).apply {
            setViewCompositionStrategy(ComposeStrategies.Default)
            setContent {
                AppTheme {
                    BottomNavigationContent(navBuilder = this@NxtBottomNavigationBuilder, activity = context)
                }

            }
            // Explicitly set depth
            elevation = 10f
            // The outline starts 15 dp above the view's top edge and is drawn at 0.3 alpha. Width
            // and height are read each time the outline is computed, so the view's current size is
            // used.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(
                        0,
                        -AppUtils.dpToPx(context, 15f),
                        this@apply.width,
                        this@apply.height,
                        0f
                    )
                    outline?.alpha = 0.3f
                }
            }

            addOnAttachStateChangeListener(TalnolorMenuProvider.TagChangeObserver())
        }.also {
            // contentView returns this view, and reading contentView before this assignment throws
            // UninitializedPropertyAccessException.
            navigationBar = it
        }
    }

    override fun applyPendingChanges() = Unit

    override fun updateSelectedItem(tag: String?) {
        currentTag.value = tag
    }

    override val contentView: View
        get() = navigationBar

    override fun describeContents() = 0

    override fun getDrawerWidth(activity: Activity) = 0

    @DeprecatedApi
    override fun getDrawerWidth(context: Context) = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // no-op
    }

    // This provider is never restored from a parcel
    companion object CREATOR : Parcelable.Creator<NxtBottomNavigationBuilder> {
        override fun createFromParcel(parcel: Parcel) = null
        override fun newArray(size: Int) = arrayOfNulls<NxtBottomNavigationBuilder?>(size)
    }
}
