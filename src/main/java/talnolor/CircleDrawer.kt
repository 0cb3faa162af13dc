package talnolor

class CircleDrawer(val styleState: State<CircleStyle>) : (DrawScope) -> Unit {
    override fun invoke(ds: DrawScope) {
        ds.drawContent()
        // The stroke is centred on its path, so shifting up by half the width keeps it flush with
        // the bottom edge.
        val adjWidth = ds.dpToPx(styleState.value.width)
        // Line sits at the bottom edge, fully inside the bounds
        val dY = (ds.size.height - (adjWidth / 2))
        ds.drawLine(
            styleState.value.brush,
            offset(left = 0.0f, top = dY),
            offset(left = ds.size.width, top = dY),
            adjWidth,
        )
    }
}
