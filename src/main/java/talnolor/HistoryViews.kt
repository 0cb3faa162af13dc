package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * Shows an error message box with the given [message].
 */
@Composable
fun CanvasScope.ErrorBanner(message: CharSequence) {
    WrapperInSectionInCanvas {
        MessageBox(
            variant = MessageVariant.ERROR,
            message = message.toString(),
            icon = painterResource(android.R.drawable.ic_dialog_alert)
        )
    }
}

/**
 * Shows two input fields. A field shows its error only once its state marks it as touched.
 */
@Composable
fun CanvasScope.InputFieldPair(
    firstTouched: ValueState<Boolean>,
    secondTouched: ValueState<Boolean>,
    firstValue: String,
    firstHasError: Boolean,
    secondHasError: Boolean,
    secondValue: String,
    onFirstValueChange: (String) -> Unit,
    onSecondValueChange: (String) -> Unit,
    firstFieldConfig: FieldConfig,
    secondFieldConfig: FieldConfig,
) {
    WrapperInSectionInCanvas {
        // Each handler reads the touched state when focus changes, not when it is created. Leaving
        // a touched field reports its current value again through the change callback, and leaving
        // an untouched field does nothing. The handler is remembered per state, callback and value
        // so it never reports an outdated value.
        val onFirstFocusChange = remember(firstTouched, onFirstValueChange, firstValue) {
            { focused: Boolean -> if (!focused && firstTouched.value) onFirstValueChange(firstValue) }
        }
        val onSecondFocusChange = remember(secondTouched, onSecondValueChange, secondValue) {
            { focused: Boolean -> if (!focused && secondTouched.value) onSecondValueChange(secondValue) }
        }
        // An error is shown only after the field is touched. An untouched field with an error
        // shows none, though the raw error flag is still passed on.
        val showFirstError = firstTouched.value && firstHasError
        val showSecondError = secondTouched.value && secondHasError
        InputFields(
            firstValue = firstValue,
            firstHasError = firstHasError,
            secondValue = secondValue,
            onFirstValueChange = onFirstValueChange,
            onSecondValueChange = onSecondValueChange,
            onFirstFocusChange = onFirstFocusChange,
            onSecondFocusChange = onSecondFocusChange,
            firstFieldConfig = firstFieldConfig,
            secondFieldConfig = secondFieldConfig,
            showFirstError = showFirstError,
            showSecondError = showSecondError
        )
    }
}

/**
 * Shows the start and target of the given [request] as a group.
 */
@Composable
fun CanvasScope.RequestSection(
    request: LocationRequest,
    onClick: (LocationRequest) -> Unit
) {
    // Start or target may be null. The name is then null and passed on as it is.
    val startName = request.start?.name
    val targetName = request.target?.name
    GroupLvl2 {
        WrapperInSectionInCanvas {
            RequestHeader()
        }
        WrapperInSurfaceInCanvas {
            // The click hands back the whole request, not just the names.
            RequestRow(startName, targetName) { onClick(request) }
        }
    }
}

@Composable
fun CanvasScope.StaticSection() {
    WrapperInSectionInCanvas {
        StaticSectionContent()
    }
}

/**
 * Shows one item of the history as a [LocationRow].
 */
@Composable
fun HistoryItemRow(
    context: RenderContext,
    item: HistoryItem<SmartLocation>,
    onClick: (Location) -> Unit
) {
    LocationRow(
        context = context,
        location = item.data.location,
        title = item.data.title ?: "",
        description = item.data.description,
        isFavorite = item.isFavorite,
        onClick = onClick
    )
}

/**
 * Shows the given [location].
 * @param [title] the main description of the location
 * @param [description] additional details of the location
 * @param [isFavorite] True, if the location is a favorite of the user.
 */
@Composable
fun LocationRow(
    context: RenderContext,
    location: Location,
    title: CharSequence,
    description: String?,
    isFavorite: Boolean,
    onClick: (Location) -> Unit,
) {
    context.wrapWithBackground(0L) {
        LocationRowContent(location, isFavorite, title, description, onClick)
    }
}

/**
 * Shows the given history [items] as a group.
 */
@Composable
fun CanvasScope.HistoryGroup(
    items: List<HistoryItem<SmartLocation>>,
    onClick: (Location) -> Unit
) {
    GroupLvl2 {
        WrapperInSectionInCanvas {
            HistoryHeader()
        }
        SurfaceLvl2 {
            SurfaceColumn {
                // Rows appear in list order. An empty list still shows the header above an empty
                // surface.
                items.forEach { item -> HistoryItemRow(this, item, onClick) }
            }
        }
    }
}

@Composable
fun CanvasScope.SuggestionList(
    suggestions: List<LocationSuggestion>,
    onClick: (Location) -> Unit
) {
    SurfaceLvl2 {
        SurfaceColumn {
            // Unlike the history group, suggestions get no header.
            suggestions.forEach { suggestion -> SuggestionRow(this, suggestion, onClick) }
        }
    }
}

@Composable
fun StaticRow(context: RenderContext) {
    context.wrapWithBackground(0L) {
        StaticRowContent()
    }
}

/**
 * Places the [content] in a section of the canvas.
 */
@Composable
fun CanvasScope.WrapperInSectionInCanvas(content: @Composable SectionScope.() -> Unit) {
    CanvasSection {
        content()
    }
}

/**
 * Places the [content] on a surface of the canvas.
 */
@Composable
fun CanvasScope.WrapperInSurfaceInCanvas(content: @Composable SurfaceScope.() -> Unit) {
    SurfaceLvl2 {
        content()
    }
}
