package de.talnolor.app.menu

import talnolor.MoreScreenGroupInitializer

/**
 * Declares a single untitled group: the FAQ, privacy and imprint entries.
 */
fun MoreScreenBuilder.moreScreen() {
    group(configure = MoreScreenGroupInitializer())
}
