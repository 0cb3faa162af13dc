/*
 * Each invoke calls perform on ChipComponent's shared defaultInstance and returns Unit.
 */
package talnolor;

public final class ChipActionLambda implements Function0 {

    @Override
    public final Object invoke() {
        ChipComponent.defaultInstance.perform();

        return Unit.INSTANCE;
    }
}
