/*
 * Reacts to a Boolean change by hiding the map input layout's center marker when the value is
 * false and showing it when true.
 */
package talnolor;

public final class HideCenterMarkerObserver implements Observer2 {

    public final ExpandableMapFragment target;

    public HideCenterMarkerObserver(ExpandableMapFragment expandableMapFragment) {
        this.target = expandableMapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        target.mapInputLayout.setHideCenterMarker(!((Boolean) obj).booleanValue());
    }
}
