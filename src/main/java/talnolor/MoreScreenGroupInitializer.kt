package talnolor

import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenGroupBuilder
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.Faq
import de.talnolor.app.menu.navigationactions.FeedbackToProvider
import de.talnolor.app.menu.navigationactions.Info
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.Privacy
import de.talnolor.app.menu.navigationactions.SavedConnections
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.app.menu.navigationactions.TrmCoupons
import de.talnolor.app.menu.navigationactions.TrmEvents
import de.talnolor.app.menu.navigationactions.TrmNews
import de.talnolor.app.menu.navigationactions.Tutorial

class MoreScreenGroupInitializer : (MoreScreenGroupBuilder) -> Unit {

    override fun invoke(p1: MoreScreenGroupBuilder) {
        with(p1) {
            // The More screen's actions in the order the builder receives them: the app's other
            // screens, the loyalty programme's, then help and the information pages.
            action(SavedConnections)
            action(TrainSearch)
            action(Events)
            action(NetworkMaps)
            action(News)
            action(TrmCoupons)
            action(TrmEvents)
            action(TrmNews)
            action(Tutorial)
            // its action carries the title and icon of the nxt More menu's header
            action(FeedbackToProvider) {
                title = R.string.haf_rejseplanen_nav_title_feedback
                icon = R.drawable.haf_menu_feedback
            }
            action(Faq, FaqActionInitializer())
            action(Privacy)
            action(Info, InfoActionInitializer())
        }
    }
}
