/*
 * A semantics block that adds nothing: invoke ignores its receiver.
 */
package talnolor

class EmptySemanticsBlock : Function1<p6b, Unit> {

   override public operator fun invoke(`$this$semantics`: p6b) {
    }
}
