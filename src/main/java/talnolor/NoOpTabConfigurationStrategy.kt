package talnolor

/** The live navigation's page indicator leaves its mediated tabs as they are: the tree's [NoOpTabConfigurator]. */
typealias NoOpTabConfigurationStrategy = NoOpTabConfigurator
