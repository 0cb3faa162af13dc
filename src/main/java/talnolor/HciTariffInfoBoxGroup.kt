package talnolor

/** The HCI tariff info box group under the name the tariff result reads it by. */
typealias HciTariffInfoBoxGroup = HCITariffInfoBoxGroup
