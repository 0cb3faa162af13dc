/*
 * No-argument function that returns the shared ArrayDescriptorHolder descriptor on each call.
 */
package talnolor;

public final class JsonArrayDescriptorProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ArrayDescriptorHolder.DESCRIPTOR;
    }
}
