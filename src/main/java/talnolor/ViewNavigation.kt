package talnolor

/** The view navigation of the screens' host under the name the tariff links, the kids onboarding and the loaders give it. */
typealias ViewNavigation = TalnolorViewNavigation
