/*
 * News entry whose stack shows a new NewsScreen; the narrowed NewsScreen return type also
 * satisfies MoreScreenAction's nullable createScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.NewsScreen

object News : StackNavigationAction(
    tag = "news",
    titleResId = R.string.haf_nav_title_news,
    iconResId = R.drawable.haf_menu_rss,
    screenTag = "news"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): NewsScreen {
        return NewsScreen()
    }
}
