/*
 * Declares the composition locals through which composables read platform services, and one
 * composable that fills them from an Owner. Locals with a nullable type default to null. Every
 * other local defaults to a lambda that throws via throwLocalNotPresent, so reading it outside
 * ProvideCompositionLocals fails on first access. The service locals are static, so providing a
 * new value recomposes the whole provided subtree. LocalBooleanFalse instead tracks its readers.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Nullable services default to null, so readers must handle a missing service rather than expect a
 * provided one.
 */
public val LocalAccessibilityManager: ProvidableCompositionLocal<AccessibilityManager?> =
  staticCompositionLocalOf {
    null
  }

public val LocalAutofill: ProvidableCompositionLocal<Autofill?> =
  staticCompositionLocalOf {
    null
  }

/**
 * Required local: with no provider above, reading it throws an IllegalStateException whose message
 * names "LocalAutofillTree".
 */
public val LocalAutofillTree: ProvidableCompositionLocal<AutofillTree> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalAutofillTree")
  }

public val LocalClipboardManager: ProvidableCompositionLocal<ClipboardManager> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalClipboardManager")
  }

public val LocalGraphicsContext: ProvidableCompositionLocal<GraphicsContext> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalGraphicsContext")
  }

public val LocalDensity: ProvidableCompositionLocal<Density> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalDensity")
  }

public val LocalFocusManager: ProvidableCompositionLocal<FocusManager> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalFocusManager")
  }

public val LocalFontLoader: ProvidableCompositionLocal<FontLoader> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalFontLoader")
  }

public val LocalFontFamilyResolver: ProvidableCompositionLocal<FontFamily.Resolver> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalFontFamilyResolver")
  }

public val LocalHapticFeedback: ProvidableCompositionLocal<HapticFeedback> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalHapticFeedback")
  }

public val LocalInputManager: ProvidableCompositionLocal<InputManager> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalInputManager")
  }

public val LocalLayoutDirection: ProvidableCompositionLocal<LayoutDirection> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalLayoutDirection")
  }

public val LocalTextInputService: ProvidableCompositionLocal<TextInputService?> =
  staticCompositionLocalOf {
    null
  }

public val LocalSoftwareKeyboard: ProvidableCompositionLocal<SoftwareKeyboardController?> =
  staticCompositionLocalOf {
    null
  }

public val LocalTextToolbar: ProvidableCompositionLocal<TextToolbar> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalTextToolbar")
  }

public val LocalUriHandler: ProvidableCompositionLocal<UriHandler> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalUriHandler")
  }

public val LocalViewConfiguration: ProvidableCompositionLocal<ViewConfiguration> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalViewConfiguration")
  }

public val LocalWindowInfo: ProvidableCompositionLocal<WindowInfo> =
  staticCompositionLocalOf {
    throwLocalNotPresent("LocalWindowInfo")
  }

public val LocalPointerIconService: ProvidableCompositionLocal<PointerIconService?> =
  staticCompositionLocalOf {
    null
  }

/**
 * A changeable flag that is false unless provided otherwise.
 */
public val LocalBooleanFalse: ProvidableCompositionLocal<Boolean> =
  compositionLocalOf {
    // compositionLocalOf tracks reads, so a newly provided value recomposes only the composables
    // that read it, not the whole subtree.
    false
  }

/**
 * Provides the services of the [owner] and the [uriHandler] to the [content].
 */
@Composable
internal fun ProvideCompositionLocals(
  owner: Owner,
  uriHandler: UriHandler,
  content: @Composable () -> Unit
) {
  // LocalFontLoader and LocalFontFamilyResolver use providesDefault, so a value already provided
  // by an enclosing provider wins over the owner's. All other locals are overridden by the owner's
  // values. LocalUriHandler takes the uriHandler parameter rather than a value from the owner.
  CompositionLocalProvider(
    LocalAccessibilityManager provides owner.accessibilityManager,
    LocalAutofill provides owner.autofill,
    LocalAutofillTree provides owner.autofillTree,
    LocalClipboardManager provides owner.clipboardManager,
    LocalDensity provides owner.density,
    LocalFocusManager provides owner.focusManager,
    LocalFontLoader providesDefault owner.fontLoader,
    LocalFontFamilyResolver providesDefault owner.fontFamilyResolver,
    LocalHapticFeedback provides owner.hapticFeedback,
    LocalInputManager provides owner.inputManager,
    LocalLayoutDirection provides owner.layoutDirection,
    LocalTextInputService provides owner.textInputService,
    LocalSoftwareKeyboard provides owner.softwareKeyboard,
    LocalTextToolbar provides owner.textToolbar,
    LocalUriHandler provides uriHandler,
    LocalViewConfiguration provides owner.viewConfiguration,
    LocalWindowInfo provides owner.windowInfo,
    LocalPointerIconService provides owner.pointerIconService,
    LocalGraphicsContext provides owner.graphicsContext,
    content = content
  )
}

// Default for the locals that must always be provided by ProvideCompositionLocals.
fun throwLocalNotPresent(name: String): Nothing =
  error("CompositionLocal $name not present")
