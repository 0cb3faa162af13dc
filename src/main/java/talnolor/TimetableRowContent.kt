/*
 * Lays out a timetable row on a level-2 surface: an icon built from the line style and start icon,
 * next to a details block that gets every other argument.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.utils.Text
import de.talnolor.utils.UiText

@Composable
fun LayoutScope.TimetableRowContent(
    startIcon: Icon,
    styledLine: StyledLine,
    departureLocation: String,
    departureTime: TimeValue,
    arrivalLocation: String,
    arrivalTime: TimeValue,
    signet: Signet?,
    title: UiText?,
    text: Text?,
    stopInfo: StopList?,
    isHighlighted: Boolean,
    subtitle: UiText2?,
    legs: List<TripSegment.MeansOfTransport.Alternative>?,
    isExpanded: Boolean
) {
    SurfaceLvl2 {
        // The first slot is given null, the second holds the icon, and the third holds the
        // details.
        SurfaceRowContent(
            null,
            { TimetableRowIcon(styledLine, startIcon) },
            {
                TimetableRowDetails(
                    subtitle, legs, departureLocation, departureTime, arrivalLocation, arrivalTime,
                    signet, title, text, stopInfo, isHighlighted, isExpanded
                )
            }
        )
    }
}
