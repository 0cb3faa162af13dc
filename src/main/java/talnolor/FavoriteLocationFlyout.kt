package talnolor

import android.content.Context

/** The favourite form of a location flyout's model, which the model's favourite checks name. */
class FavoriteLocationFlyout(context: Context, location: Location) : LocationFlyout2(context, location)
