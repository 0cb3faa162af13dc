/*
 * Gathers the intent action and the extra keys used to open the scanner and read back its result,
 * together with a Mode enum that selects the scanner mode.
 */
package de.talnolor.android;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Intent action and extra keys of the QR code scanner.
 */
public final class QrCodeScanner {

  
  public static final int $stable = 0;
  public static final String ACTION_OPEN_SCANNER = "de.talnolor.actions.QRCODE";
  public static final String EXTRA_ERROR_MESSAGE = "de.talnolor.extras.ERROR_MESSAGE";
  public static final String EXTRA_HINT_TEXT = "de.talnolor.extras.HINT_TEXT";
  public static final String EXTRA_MODE = "de.talnolor.extras.QR_SCANNER_MODE";
  public static final String EXTRA_PATTERN = "de.talnolor.extras.PATTERN";
  public static final String EXTRA_RESULT = "de.talnolor.extras.QR_CODE";
  public static final QrCodeScanner INSTANCE = new QrCodeScanner();
  
  public enum Mode {
    SIMPLE,
    X_MODE;

    /**
     * Built once from values() when the enum loads, so getEntries returns the same list each time,
     * in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Mode> getEntries() {
      return $ENTRIES;
    }
  }
  

}
