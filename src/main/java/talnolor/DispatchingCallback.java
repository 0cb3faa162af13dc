/*
 * A single function object whose behaviour depends on kind. Kind 0 stores the given OrderInfo on
 * the view model of the BookingScreen target. Any other kind takes a Float and asks the
 * SliderController target to update. Both paths return the unit result.
 */
package talnolor;

public final class DispatchingCallback implements UnaryFunction {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                OrderInfo orderInfo = (OrderInfo) obj;
                BookingViewModel bookingViewModel = (BookingViewModel) ((BookingScreen) this.target).viewModelLazy.getValue();
                bookingViewModel.orderInfo = orderInfo;
                return UnitResult.INSTANCE;
            default:
                ((Float) obj).floatValue();
                ((SliderController) this.target).update();
                return UnitResult.INSTANCE;
        }
    }
}
