package de.rendavia.mticket.barcodescanner;

import de.rendavia.mticket.BaseFragment;

/**
 * Fragment used to scan barcodes.
 */
public class BarcodeScannerFragment extends BaseFragment {

    /**
     * Bundle key for the scan result, prefixed with the class name so it cannot collide with other
     * extras.
     */
    public static final String SCAN_RESULT_KEY = BarcodeScannerFragment.class.getName() + ".SCAN_RESULT";

    @Override
    public boolean isAuthenticationRequired() {
        // we don't require authentication to show the barcode scanner
        return false;
    }


}
