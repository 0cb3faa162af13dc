/*
 * Adds map features to a layer and keeps their drawn map objects in step with later changes. i
 * fills any missing point, line string or polygon style of a feature with the layer default and
 * makes the feature observe that style. It then records the feature in the features map with its
 * drawn object, or with null. When the layer is on the map, i also draws the feature and observes
 * it, so update can redraw, remove or add it as its geometry changes.
 */
package talnolor;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class StyleAssigningObserver extends FeatureRenderer implements Observer {
    public StyleAssigningObserver(GoogleMapWrapper googleMapWrapper, HashMap hashMap, MarkerManager markerManager, PolygonManager polygonManager, PolylineManager polylineManager) {
        super(googleMapWrapper, hashMap, markerManager, polygonManager, polylineManager);
    }

    public final void i(MapFeature feature) {
        if (feature != null) {
            // Only missing styles are filled. A missing default throws IllegalArgumentException,
            // and any style already assigned earlier in this call stays in place.
            if (feature.pointStyle == null) {
                PointStyle pointStyle = this.defaultPointStyle;
                if (pointStyle == null) {
                    throw new IllegalArgumentException("Point style cannot be null");
                }
                Observable oldPointStyle = feature.pointStyle;
                if (oldPointStyle != null) {
                    oldPointStyle.deleteObserver(feature);
                }
                feature.pointStyle = pointStyle;
                pointStyle.addObserver(feature);
                feature.applyStyle(feature.pointStyle);
            }
            if (feature.lineStringStyle == null) {
                LineStringStyle lineStringStyle = this.defaultLineStringStyle;
                if (lineStringStyle == null) {
                    throw new IllegalArgumentException("Line string style cannot be null");
                }
                Observable oldLineStringStyle = feature.lineStringStyle;
                if (oldLineStringStyle != null) {
                    oldLineStringStyle.deleteObserver(feature);
                }
                feature.lineStringStyle = lineStringStyle;
                lineStringStyle.addObserver(feature);
                feature.applyStyle(feature.lineStringStyle);
            }
            if (feature.polygonStyle == null) {
                PolygonStyle polygonStyle = this.defaultPolygonStyle;
                if (polygonStyle == null) {
                    throw new IllegalArgumentException("Polygon style cannot be null");
                }
                Observable oldPolygonStyle = feature.polygonStyle;
                if (oldPolygonStyle != null) {
                    oldPolygonStyle.deleteObserver(feature);
                }
                feature.polygonStyle = polygonStyle;
                polygonStyle.addObserver(feature);
                feature.applyStyle(feature.polygonStyle);
            }
        }
        // Off the map nothing is drawn, and the feature is stored with null.
        boolean z10 = this.layerOnMap;
        BiMap<KmlObject> features = this.features;
        Object obj = null;
        if (z10) {
            // A previously drawn object is removed before drawing again, so re-adding a feature
            // leaves only one object on the map.
            if (features.containsKey(feature)) {
                removeFromMap(features.get(feature));
            }
            if (feature.hasGeometry()) {
                obj = addFeatureToMap(feature, feature.geometry);
            }
        }
        features.put(feature, obj);
        // Only on-map features are observed, so changes to other features never reach update.
        if (this.layerOnMap) {
            feature.addObserver(this);
        }
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        boolean z10;
        if (observable instanceof MapFeature) {
            MapFeature feature = (MapFeature) observable;
            BiMap<KmlObject> features = this.features;
            // A non-null entry means the feature currently has a drawn object.
            if (features.get(feature) != null) {
                z10 = true;
            } else {
                z10 = false;
            }
            // The entry is cleared before redrawing, so when the map is null it stays null instead
            // of naming the removed object.
            if (z10 && feature.hasGeometry()) {
                removeFromMap(features.get(feature));
                features.put(feature, null);
                if (map != null && feature.hasGeometry()) {
                    features.put(feature, addFeatureToMap(feature, feature.geometry));
                }
            } else if (z10 && !feature.hasGeometry()) {
                removeFromMap(features.get(feature));
                features.put(feature, null);
            } else if (!z10 && feature.hasGeometry()) {
                i(feature);
            }
        }
    }
}
