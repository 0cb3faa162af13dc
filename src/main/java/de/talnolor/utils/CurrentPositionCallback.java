/*
 * Bridges a location callback into coroutine work: when the location service reports a position,
 * set starts a coroutine in the lifecycle scope of the resolver's activity, handing it the
 * resolver and that position.
 */
package de.talnolor.utils;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

import talnolor.CoroutineLauncher;
import talnolor.WebbugTracker;

/**
 * {@link LocationService.LastLocationCallback} that hands the received position
 * to a {@link CurrentPositionResolver} in a coroutine.
 */
public final class CurrentPositionCallback implements LocationService.LastLocationCallback
{
    public final CurrentPositionResolver resolver;

    public CurrentPositionCallback(CurrentPositionResolver runnable)
    {
        this.resolver = runnable;
    }

    @Override
    public final void set(GeoPositioning lastLocation)
    {
        // Because the scope comes from the resolver's activity, the launched work is bound to that
        // activity's lifecycle rather than to this callback.
        CoroutineLauncher.launch(WebbugTracker.lifecycleScope(resolver.activity), null, null, new CurrentPositionResolver$run$1$1(resolver, lastLocation, null), 3);
    }
}
