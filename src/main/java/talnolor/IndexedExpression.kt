/*
 * Wraps an expression and is built with an ordered map from variable references to indexes.
 */
package talnolor

import java.util.LinkedHashMap

internal class IndexedExpression(
    internal val expression: Expression,
    indexes: LinkedHashMap<VariableRef, Int>,
)
