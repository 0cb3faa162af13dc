/*
 * Holds one composableLambdaInstance for each content lambda object, each created with a fixed
 * group key and tracking off. The lambdas pass these instances to each other as arguments, forming
 * chains such as bodyContent to groupContent to errorMessageContent, or canvasContent to
 * sectionContent to layoutContent.
 */
package talnolor

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdas {
    // Shared composable lambda instances, each registered under its own group key
    @JvmField val skippableContent      = composableLambdaInstance(501158621, false, SkippableContentLambda)
    /**
     * The fields are built in declaration order when the object first loads. No field needs
     * another to exist yet, because each lambda object reads ComposableLambdas fields only inside
     * invoke, not when it is constructed.
     */
    @JvmField val layoutContent         = composableLambdaInstance(1089169963, false, LayoutContentLambda)
    @JvmField val sectionContent        = composableLambdaInstance(-488772684, false, SectionContentLambda)
    @JvmField val canvasContent         = composableLambdaInstance(875067037, false, CanvasContentLambda)
    @JvmField val spacerTopContent      = composableLambdaInstance(-1419244775, false, SpacerTopContentLambda)
    @JvmField val spacerBottomContent   = composableLambdaInstance(-552393104, false, SpacerBottomContentLambda)
    @JvmField val spacerEndContent      = composableLambdaInstance(828713077, false, SpacerEndContentLambda)
    @JvmField val buttonContent         = composableLambdaInstance(-1075856118, false, ButtonContentLambda)
    @JvmField val errorMessageContent   = composableLambdaInstance(-893409243, false, ErrorMessageContentLambda)
    @JvmField val groupContent          = composableLambdaInstance(-993635051, false, GroupContentLambda)
    @JvmField val bodyContent           = composableLambdaInstance(-138592125, false, BodyContentLambda)

    /**
     * The instance for ContentLambda is made here, after every field above, but it is not kept in
     * any field of this object.
     */
    init {
        composableLambdaInstance(-2138736872, false, ContentLambda)
    }
}
