package talnolor

/**
 * The location info's tariff button observer under the name the fragment uses: it fills the button
 * with the tariff list's quick action link.
 */
typealias LocationTariffsObserver = TariffLinkObserver
