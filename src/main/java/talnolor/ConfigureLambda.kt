/*
 * Applies the configure lambda to a layer builder, and only then draws its content.
 */
package talnolor

public class ConfigureLambda(
    val configure: DrawPathLambda,
) : Function1<LayerBuilder, Unit> {
    override fun invoke(builder: LayerBuilder) {
        configure.invoke(builder)
        builder.drawContent()
    }
}
