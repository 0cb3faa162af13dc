/*
 * Shape set whose ticket shape defaults to BubbleShape(8, 4).
 */
package talnolor

data class Shapes(
    val ticketShape: BubbleShape = BubbleShape(8, 4)
)
