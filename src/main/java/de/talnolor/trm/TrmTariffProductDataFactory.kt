package de.talnolor.trm

// Creates tariff data for a TRM product identifier
internal class TrmTariffProductDataFactory {

    companion object {
        /**
         * Only the product identifier is filled in; all other fields are null.
         */
        fun create(productIdentifier: String): TrmTariffProductData {
            return TrmTariffProductData(productIdentifier)
        }
    }

}
