/*
 * Builds a "street, city" label from an order's request properties and drops any part that is
 * missing; a null order gives an empty string.
 */
package talnolor

internal class ConnectionLabelFormatter(private val formatter: ConnectionLabelHelper) : (OrderInfo?) -> String
{
    override fun invoke(order: OrderInfo?): String
    {
        val props = order?.let(formatter::requestProperties)

        return listOfNotNull(props?.street, props?.city).joinToString(", ")
    }
}
