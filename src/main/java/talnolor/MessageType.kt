package talnolor

/** The style of an HCI message (sty): I(nformation), C(ritical), M(anagement announcement), or U. */
typealias MessageType = SortStyle
