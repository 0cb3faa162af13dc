package talnolor;

/** A stored location that the server does not resolve any more. */
public class LocationResolveException extends Exception {
    public LocationResolveException(Location location) {
        super("location not resolved: " + location.getName());
    }
}
