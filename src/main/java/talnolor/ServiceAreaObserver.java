package talnolor;

/** New service areas: the floors of the locations in view are chosen again. */
public final class ServiceAreaObserver implements Observer2 {
    public final MapLiveLocations owner;

    public ServiceAreaObserver(MapLiveLocations owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        owner.updateSelection(owner.addLocationsInView(null));
    }
}
