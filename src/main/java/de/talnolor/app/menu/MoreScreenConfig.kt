package de.talnolor.app.menu

/**
 * Declares a single untitled group with no items.
 */
fun MoreScreenBuilder.moreScreen() {
    group {
    }
}
