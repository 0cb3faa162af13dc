/*
 * Produces a time text for a leg when called, using the formatter, leg and time held by a
 * RealtimeLabelBuilder.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class TimeDescriptionCallable implements Callable {

    public final RealtimeLabelBuilder source;
    public final boolean countdown;
    public final boolean relative;

    public TimeDescriptionCallable(RealtimeLabelBuilder source, boolean countdown,
            boolean relative) {
        this.source = source;
        this.countdown = countdown;
        this.relative = relative;
    }

    @Override
    public Object call() {

        RealtimeLabelBuilder builder = source;
        EventDate time = builder.time;

        // countdown chooses the countdown wording over the plain time wording; relative is passed
        // unchanged to whichever formatter call runs.
        return countdown
                ? builder.formatter.getCountdownDescription(builder.leg, time, relative)
                : builder.formatter.getTimeDescription(builder.leg, time, relative);
    }
}
