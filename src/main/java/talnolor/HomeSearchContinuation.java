/*
 * Continuation object for the suspending search. It keeps the controller, the last resume result
 * and the label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.home.view.HomeModuleOneFieldSearchController", f = "HomeModuleOneFieldSearchController.kt", l = {60}, m = "search")
public final class HomeSearchContinuation extends ContinuationImpl {
    public OneFieldSearchController L$0;
    public Object result;
    public int label;
    public final OneFieldSearchController this$0;

    public HomeSearchContinuation(OneFieldSearchController oneFieldSearchController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = oneFieldSearchController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks this object as a resumed continuation for the
        // search function it is passed to.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static search with null for the query argument and this object as its
        // continuation.
        return OneFieldSearchController.search(this.this$0, null, this);
    }
}
