/*
 * Holds one of two Function1 callbacks, chosen by mode. Mode 0 turns a booking model's usage time
 * range into a count of minutes and formats it through the view model's storage, returning an
 * empty string when there is nothing to show. Any other mode forwards non-null values to an
 * observer.
 */
package talnolor;

public final class DelayLabelFunction implements Function1 {
    public final int mode;
    public final Object owner;

    public DelayLabelFunction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0: {
                BaseModel model = (BaseModel) object;
                BookingDetailsViewModel viewModel = (BookingDetailsViewModel) this.owner;
                // Throws NullPointerException if owner is null, even before the model is checked.
                viewModel.getClass();
                Integer minutes = null;
                Object label = null;
                if (model != null) {
                    CurrencyFormatter formatter = viewModel.getStorage();
                    UsageInfo usage = model.getUsage();
                    TimeRange2 range;
                    String from;
                    if (usage != null && (range = usage.timeRange) != null) {
                        from = range.from;
                    } else {
                        from = null;
                    }
                    Number start = SpfUtilsKt.parseInstantMillis(from);
                    UsageInfo usage1 = model.getUsage();
                    TimeRange2 range1;
                    String to;
                    if (usage1 != null && (range1 = usage1.timeRange) != null) {
                        to = range1.to;
                    } else {
                        to = null;
                    }
                    Number end = SpfUtilsKt.parseInstantMillis(to);
                    Long duration;
                    if (start != null && end != null) {
                        // Whole minutes between start and end, plus one minute
                        duration = Math.max(end.longValue() - start.longValue() + 60000, 0L) / 1000 / 60;
                    } else {
                        duration = null;
                    }
                    // minutes stays null when either parsed value is null, and formatNumber is
                    // still called with that null.
                    if (duration != null) {
                        minutes = (int) duration.longValue();
                    }
                    label = formatter.formatNumber(minutes);
                }
                // A null model and a null formatted label both yield the empty string.
                return label == null ? "" : label;
            }
            default: {
                // Null values are dropped without reaching the observer.
                if (object != null) {
                    ((Observer2) this.owner).onChanged(object);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
