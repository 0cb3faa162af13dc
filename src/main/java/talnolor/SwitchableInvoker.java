/*
 * Supplier that returns OperatorInfo.create() for mode 0 and the unit value for any other mode.
 */
package talnolor;

public final class SwitchableInvoker implements NullaryFunction {
    public final int mode;

    public SwitchableInvoker(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return OperatorInfo.create();
            default:
                return UnitResult.VALUE;
        }
    }
}
