package talnolor

/** The addresses screen, under the name the inter-app "addresses" link opens it by. */
typealias AddressesScreen = MyAddressesScreen
