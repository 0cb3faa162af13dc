/*
 * Holds a regular expression source that matches one decimal digit.
 */
package talnolor

class DigitPatternHolder : Placeholder2() {

    val pattern = "\\d"

}
