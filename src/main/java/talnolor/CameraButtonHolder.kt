/*
 * Holds the composable content for the QR code scanner's camera button label. The lambda either
 * skips its group or emits one text element with a localized string, and cameraButtonContent wraps
 * that lambda under a fixed integer key.
 */
package talnolor

import de.talnolor.android.R

object CameraButtonHolder {
    object CameraButtonContent : (Any?, Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            val composer = p2 as UiComposer
            val intValue = (p3 as Number).toInt()
            // The third argument carries change flags; the text is skipped only when bit 16 is
            // set, bit 1 is clear and the composer reports skipping.
            if ((intValue and 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                TextComposables.text(
                    ResourceStrings.string(R.string.haf_settings_qr_code_scanner_camera_button, composer),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            return Unit
        }
    }

    @JvmField
    val cameraButtonContent: ComposableContent = ComposableContent(
        -249690953,
        CameraButtonContent,
        false
    )
}
