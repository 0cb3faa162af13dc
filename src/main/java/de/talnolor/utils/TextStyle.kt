package de.talnolor.utils

/** A style applied to a range of a [StyledText]: body text, realtime red, struck through. */
enum class TextStyle { BODY, RealtimeRed, StrikeThrough }
