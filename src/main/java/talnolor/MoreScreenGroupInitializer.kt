package talnolor

import de.talnolor.app.menu.MoreScreenGroupBuilder
import de.talnolor.app.menu.navigationactions.Faq
import de.talnolor.app.menu.navigationactions.Info
import de.talnolor.app.menu.navigationactions.Privacy

class MoreScreenGroupInitializer : (MoreScreenGroupBuilder) -> Unit {

    override fun invoke(p1: MoreScreenGroupBuilder) {
        with(p1) {
            // Faq, Privacy and Info are added in this order, which is the order the builder
            // receives them.
            action(Faq, FaqActionInitializer())
            action(Privacy)
            action(Info, InfoActionInitializer())
        }
    }
}
