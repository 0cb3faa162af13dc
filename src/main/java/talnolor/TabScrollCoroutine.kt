/*
 * Passes the scroll state, targetOffset minus scrollState.a.w(), and c7c.b to b2b.a.
 */
package talnolor

suspend fun tabScrollCoroutine(tabData: ScrollableTabData, targetOffset: Int) {
  val scrollState = tabData.a
  val easing = c7c.b
  val delta = targetOffset - scrollState.a.w()
  b2b.a(
    scrollState,
    delta,
    easing,
  )
}
