/*
 * Builds Planner instances from a shared JourneyStore and settings object.
 */
package talnolor;

public final class PlannerFactory {
    public final JourneyStore journeyStore;
    public final SimpleDrawModifier settings;

    public PlannerFactory(JourneyStore journeyStore, SimpleDrawModifier settings) {
        this.journeyStore = journeyStore;
        this.settings = settings;
    }

    public final Planner createPlanner() {
        // Each call makes a fresh JourneyNavigator, so planners never share one.
        JourneyNavigator delegate = new JourneyNavigator();
        return new Planner(this.settings, false, this.journeyStore, delegate);
    }
}
