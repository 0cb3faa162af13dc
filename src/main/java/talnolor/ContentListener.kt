package talnolor

/** What a flyout's content asks of its flyout; kind 1 closes the flyout. */
class ContentListener(private val flyout: MobilityMapFlyout, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            flyout.dismiss()
        }
    }
}
