/*
 * Holds shared BinaryOp instances that wrap the min and max functions.
 */
package talnolor

public object MinMaxOps {
    public val minOp = BinaryOp(MinFunction)
    public val maxOp = BinaryOp(MaxFunction)
}
