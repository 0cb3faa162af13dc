/*
 * Binds ModelCallback to MapComponentViewModel; MapClickLocationCallback passes it to
 * LocationResolveTask.
 */
package de.talnolor.googlemap.component

import de.talnolor.maps.component.MapComponentViewModel
import talnolor.ModelCallback

class MapModelCallback(model: MapComponentViewModel?) : ModelCallback<MapComponentViewModel>(model)
