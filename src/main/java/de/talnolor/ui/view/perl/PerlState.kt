package de.talnolor.ui.view.perl

/** The perl state of a stop line, under the name the stop lists and the navigation card give it. */
typealias PerlState = PerlStateHolder
