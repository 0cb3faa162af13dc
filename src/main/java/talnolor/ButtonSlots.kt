/*
 * Holds three composable content wrappers, each pairing a fixed key with the object that draws one
 * button variant.
 */
package talnolor

val largeTextButton: ComposableContent2 = ComposableContent2(836686020, LargeTextButtonContent, false)

val textButton: ComposableContent2 = ComposableContent2(870297882, TextButtonContent, false)

val alarmButton: ComposableContent2 = ComposableContent2(1595083549, AlarmButtonPreview, false)
