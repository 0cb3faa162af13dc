package de.rendavia.mticket;

import android.content.Context;

/**
 * Whether a wallet of a payment provider is set up on the device: none is part of this build.
 */
public class WalletChecker {

    public WalletChecker(Context context) {
    }

    /**
     * 0 when the wallet of the merchant can be used, else 1.
     */
    public int checkWallet(String merchantId) {
        return 1;
    }
}
