package de.talnolor.trm

import talnolor.TariffDisplay

// Creates tariff data for a TRM product identifier
internal class TrmTariffProductDataFactory {

    companion object {
        /**
         * Only the product identifier is filled in; all other fields are null.
         */
        fun create(productIdentifier: String): TariffDisplay {
            return TariffDisplay(null, productIdentifier, null, null)
        }
    }

}
