/*
 * A callback that casts each received value to RequestFilter2 and passes it to
 * ConnectionOverviewFragment.applyFilter, together with the stored owner and request.
 */
package talnolor

public class ForwardingConsumer(
    public val owner: ConnectionOverviewFragment,
    public val callback: HCIServiceRequest
) : (Any?) -> Unit {

    public override operator fun invoke(it: Any?) {
        ConnectionOverviewFragment.applyFilter(
            owner, it as RequestFilter2, callback
        )
    }
}
