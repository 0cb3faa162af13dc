package talnolor

/**
 * The ticketing library a tariff product is opened with (TariffProductData.requiredLibrary).
 */
enum class TicketingLibraryType {
    EOS
}
