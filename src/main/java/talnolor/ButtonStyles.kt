package talnolor

/**
 * Both styles render at the small size and differ only in the composable they call.
 */
object ButtonStyles {
    // The numbers are the composition group keys of the two button lambdas
    val primaryStyle = ComposableContent(1021332887, SmallButtonComposable, false)
    val secondaryStyle = ComposableContent(-1225659957, SmallIconButtonComposable, false)
}
