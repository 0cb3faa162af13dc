/*
 * Builds hard-coded sample content for a connection view as composable lambdas that need no live
 * data. One lambda draws a details button in a WrapperScope. A second passes a private body lambda
 * to TripDetailContent.showContent, and that body draws one timetable row from literal stops,
 * times and alternatives. The body can be reached only through contentComposable, so callers
 * render the row by invoking that lambda in a ContentScope.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.StyledText
import de.talnolor.utils.TextStyle
import de.talnolor.utils.UiText
import de.talnolor.utils.getAsText

/**
 * Being an object, it creates each lambda once and shares it with every caller, while the literals
 * inside are rebuilt on each composition.
 */
object ConnectionPreviews {

    /**
     * The label is resolved from string resources during composition, so it follows the current
     * locale. It goes with the connection drawable into a single ButtonConfig for secondaryButtons
     * on the receiving WrapperScope.
     */
    val showDetailsButtonComposable: @Composable WrapperScope.() -> Unit = {
        val showDetailsButtonText =
            stringResource(R.string.nxt_connection_details_button_show_details)

        secondaryButtons(
            buttonConfig = ButtonConfig(
                buttonIcon = painterResource(id = R.drawable.nxt_connection),
                text = showDetailsButtonText
            )
        )
    }

    /**
     * Builds three stops whose StopTiming states run PASSED, APPROACHING, FUTURE, then passes them
     * with this LayoutScope to TimetableRowContent.showRow. The literals agree with one another:
     * departure 12:34 and arrival 15:34 match the first and last stop and span the "3 Stunden"
     * duration text. The alternatives at 16:34 and 17:34 lie 60 minutes apart, as the alternative
     * text says. Every RealtimeInfo has equal planned and realtime times.
     */
    private val bodyComposable: @Composable LayoutScope.() -> Unit = {
        val stopList = StopList(
            stops = arrayListOf(
                Stop4(
                    location = "Hannover Hbf",
                    departure = RealtimeInfo(
                        plannedTime = "12:34".getAsText(),
                        realtimeTime = "12:34".getAsText(),
                    ),
                    arrival = RealtimeInfo(
                        plannedTime = "12:34".getAsText(),
                        realtimeTime = "12:34".getAsText(),
                    ),
                    stopTiming = StopTiming(state = StopState.PASSED, null)
                ),
                Stop4(
                    location = "Magdeburg Hbf",
                    departure = RealtimeInfo(
                        plannedTime = "13:12".getAsText(),
                        realtimeTime = "13:12".getAsText(),
                    ),
                    arrival = RealtimeInfo(
                        plannedTime = "13:17".getAsText(),
                        realtimeTime = "13:17".getAsText(),
                    ),
                    stopTiming = StopTiming(state = StopState.APPROACHING, null)
                ),
                Stop4(
                    location = "Berlin Hbf",
                    departure = RealtimeInfo(
                        plannedTime = "15:34".getAsText(),
                        realtimeTime = "15:34".getAsText(),
                    ),
                    arrival = RealtimeInfo(
                        plannedTime = "15:34".getAsText(),
                        realtimeTime = "15:34".getAsText(),
                    ),
                    stopTiming = StopTiming(state = StopState.FUTURE, null)
                ),
            ),
            lineColor = ArgbColor.Red,
        )

        TimetableRowContent.showRow(
            this,
            prodIconRef = IconRef("prod_ic"),
            prodLine = ProdLine(
                color = ArgbColor.Red,
                lineStyle = LineStyle.SOLID,
                iconRef = IconRef("prod_ic"),
            ),
            depPlaceName = "Hannover Hbf",
            depTimeRealtime = RealtimeInfo(
                plannedTime = "12:34".getAsText(),
                realtimeTime = "12:34".getAsText(),
            ),
            arrPlaceName = "Berlin Hbf",
            arrTimeRealtime = RealtimeInfo(
                plannedTime = "15:34".getAsText(),
                realtimeTime = "15:34".getAsText(),
            ),
            directionSign = Signet.Light.Colored.InternalDrawable(
                iconName = "nxt_prod_ic",
                drawableResId = R.drawable.nxt_prod_gen,
                labelText = "IC 666"
            ),
            infoText = StyledText("Pl. 7".toPlainText(), style = TextStyle.RealtimeRed).let {
                // Wraps the red-styled platform text in UiText together with a separate
                // accessibility string, so the visible text and the text given to accessibility
                // services differ.
                UiText(
                    text = it,
                    accessibility = "some description".toPlainText()
                )
            },
            durationText = "3 Stunden".getAsText(),
            stopList = stopList,
            showStopList = true,
            alternativeText = "Alternatives every 60 min".toPlainText(),
            publicTransports = arrayListOf(
                TripSegment.MeansOfTransport.Alternative(
                    departureTime = RealtimeInfo(
                        plannedTime = "16:34".getAsText(),
                        realtimeTime = "16:34".getAsText(),
                    ),
                    signet = Signet.Light.Colored.InternalDrawable(
                        iconName = "nxt_prod_ic",
                        drawableResId = R.drawable.nxt_prod_gen,
                        labelText = "IC 666",
                        targetText = "Berlin Hbf",
                    )
                ),
                TripSegment.MeansOfTransport.Alternative(
                    departureTime = RealtimeInfo(
                        plannedTime = "17:34".getAsText(),
                        realtimeTime = "17:34".getAsText(),
                    ),
                    signet = Signet.Light.Colored.InternalDrawable(
                        iconName = "nxt_prod_ic",
                        drawableResId = R.drawable.nxt_prod_gen,
                        labelText = "IC 666",
                        targetText = "Berlin Hbf",
                    )
                )
            ),
            isReachable = true,
        )
    }

    /**
     * Hands this ContentScope, a zero Long and the private body lambda to
     * TripDetailContent.showContent, which is the only path by which the body is drawn.
     */
    val contentComposable: @Composable ContentScope.() -> Unit = {
        TripDetailContent.showContent(
            this,
            0L,
            content = bodyComposable,
        )
    }
}
