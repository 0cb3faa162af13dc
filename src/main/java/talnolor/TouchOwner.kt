package talnolor

/** Remembers that its view was touched. */
interface TouchOwner {
    var touched: Boolean
}
