package de.talnolor.stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Stand-in for the camera QR code scanner module (the device side of the intent action
 * "de.talnolor.actions.QRCODE", which the app starts through QrCodeScanContract and
 * TalnolorBaseApp): instead of a camera it hands back the code put into {@link #code}. The result
 * is RESULT_OK with the code under "de.talnolor.extras.QR_CODE", or RESULT_CANCELED when no code
 * is set or it does not match the caller's "de.talnolor.extras.PATTERN".
 */
public class QrCameraStandIn extends Activity {

    /** The code the next scan reads; null scans nothing. */
    public static volatile String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = code;
        Serializable pattern = getIntent().getSerializableExtra("de.talnolor.extras.PATTERN");
        if (scanned != null && (!(pattern instanceof Pattern) || ((Pattern) pattern).matcher(scanned).matches())) {
            setResult(RESULT_OK, new Intent().putExtra("de.talnolor.extras.QR_CODE", scanned));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
