/*
 * Holds a map marker's settings in plain fields and mirrors them onto a live Marker7 once one is
 * attached. Before addToMap runs, each setter only stores its value and each getter returns the
 * stored field. addToMap builds MarkerOptions from those fields and keeps the marker the wrapper
 * returns. After that, setters write both the field and the marker, and most getters read back
 * from the marker, wrapping any RemoteException in MapRuntimeException. markInvalid drops the
 * marker reference, so a later addToMap creates a new marker from the stored fields.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.utils.GraphicUtils;

public abstract class AbstractMarker implements MapMarkerEntry {
    public BitmapDescriptor iconDescriptor;
    public Bitmap icon;
    public String title;
    /**
     * Null until addToMap attaches a marker, and null again after markInvalid; every setter and
     * most getters check it to choose between the stored field and the live marker.
     */
    public Marker7 marker;
    public float alpha = 1.0f;
    public float rotation = 0.0f;
    public boolean draggable = false;
    public boolean flat = true;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public int iconResId = 0;
    /**
     * Starts at 1; addHitCount and removeHitCount step it up or down by exactly one each call.
     */
    public int hitCount = 1;
    public boolean inMapData = false;
    public boolean selected;
    public GeoPoint position;
    public final GoogleMapComponent mapComponent;
    public boolean visible = true;
    public float zIndex = 0.0f;

    public AbstractMarker(BitmapDescriptor icon, GoogleMapComponent mapComponent, GeoPoint position, String title) {
        this.title = title;
        this.position = position;
        this.iconDescriptor = icon;
        this.mapComponent = mapComponent;
    }

    @Override
    public void markInvalid() {
        this.selected = false;
        Marker7 marker = this.marker;
        // Calls remove on the live marker before dropping the reference. The stored fields keep
        // their values, so a later addToMap reproduces the same settings.
        if (marker != null) {
            marker.remove();
        }
        this.marker = null;
    }

    @Override
    public final void addHitCount() {
        this.hitCount = this.hitCount + 1;
    }

    @Override
    public final Marker7 getMarker() {
        return this.marker;
    }

    @Override
    public final void removeHitCount() {
        this.hitCount = this.hitCount - 1;
    }

    @Override
    public final void setAlpha(float f) {
        this.alpha = f;
        Marker7 marker = this.marker;
        if (marker != null) {
            try {
                marker.delegate.setAlpha(f);
            } catch (RemoteException e) {
                // The field was already updated above, so if this throws, the stored alpha and the
                // marker's alpha can differ.
                throw new MapRuntimeException(e);
            }
        }
    }

    @Override
    public final void setAnchor(float f, float f2) {
        this.anchorX = f;
        this.anchorY = f2;
        Marker7 marker = this.marker;
        if (marker != null) {
            marker.setAnchor(f, f2);
        }
    }

    @Override
    public void setArrow(Bitmap bitmap) {
    }

    @Override
    public final void setDraggable(boolean z) {
        this.draggable = z;
        Marker7 marker = this.marker;
        if (marker != null) {
            try {
                marker.delegate.setDraggable(z);
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        }
    }

    @Override
    public final void setFlat(boolean z) {
        this.flat = z;
        Marker7 marker = this.marker;
        if (marker != null) {
            try {
                marker.delegate.setFlat(z);
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        }
    }

    @Override
    public final void setIcon(int i) {
        // Clearing the bitmap and the old descriptor makes the resource id the only icon source,
        // so addToMap rebuilds the descriptor from it when no marker exists yet.
        this.icon = null;
        this.iconDescriptor = null;
        this.iconResId = i;
        if (this.marker != null) {
            // With a live marker, the resource is decoded at once through the component's Context.
            // The resulting descriptor is stored, so addToMap will not decode it again.
            BitmapDescriptor fromBitmap = MapUtils.fromBitmap(GraphicUtils.getBitmapOrNull(this.mapComponent.getContext(), i));
            this.iconDescriptor = fromBitmap;
            this.marker.setIcon(fromBitmap);
            Marker7 marker = this.marker;
            float f = this.anchorX;
            float f2 = this.anchorY;
            // The stored anchor is applied again after the icon change, so the new image keeps the
            // same anchor point.
            marker.setAnchor(f, f2);
        }
    }

    @Override
    public final void setInMapData(boolean z) {
        this.inMapData = z;
    }

    @Override
    public void setPosition(GeoPoint geoPoint) {
        this.position = geoPoint;
        Marker7 marker = this.marker;
        if (marker != null) {
            // Converts the GeoPoint to a LatLng with the same latitude and longitude.
            marker.setPosition(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        }
    }

    @Override
    public void setRotation(float f) {
        this.rotation = f;
        Marker7 marker = this.marker;
        if (marker != null) {
            marker.setRotation(f);
        }
    }

    @Override
    public void setSelected(boolean z, Context context) {
        this.selected = z;
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        Marker7 marker = this.marker;
        if (marker != null) {
            try {
                marker.delegate.setTitle(str);
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        }
    }

    @Override
    public void setVisible(boolean z) {
        this.visible = z;
        Marker7 marker = this.marker;
        if (marker != null) {
            marker.setVisible(z);
        }
    }

    @Override
    public void setZIndex(float f) {
        this.zIndex = f;
        Marker7 marker = this.marker;
        if (marker != null) {
            marker.setZIndex(f);
        }
    }

    public void addToMap(GoogleMapWrapper googleMapWrapper) {
        // A bitmap takes precedence over a resource id. Either is converted only when no
        // descriptor is present, so a descriptor passed to the constructor is used as is.
        if (this.icon != null && this.iconDescriptor == null) {
            this.iconDescriptor = MapUtils.fromBitmap(this.icon);
        } else if (this.iconResId != 0 && this.iconDescriptor == null) {
            this.iconDescriptor = MapUtils.fromBitmap(GraphicUtils.getBitmapOrNull(this.mapComponent.getContext(), this.iconResId));
        }
        // Calling addToMap again while a marker exists does nothing, so no second marker is added.
        if (this.marker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            // The marker is null at this point, so getAlpha, isDraggable, isFlat, getRotation,
            // getTitle and isVisible all return the stored fields.
            markerOptions.alpha = getAlpha();
            markerOptions.anchorU = this.anchorX;
            markerOptions.anchorV = this.anchorY;
            markerOptions.draggable = isDraggable();
            markerOptions.flat = isFlat();
            markerOptions.icon = this.iconDescriptor;
            // An info window anchor of 0.5, 0.0 is the horizontal centre of the icon's top edge.
            // By contrast, anchorU and anchorV default to 0.5, 0.5, which centres the icon on the
            // position.
            markerOptions.infoWindowAnchorU = 0.5f;
            markerOptions.infoWindowAnchorV = 0.0f;
            markerOptions.position = new LatLng(this.position.getLatitude(), this.position.getLongitude());
            markerOptions.rotation = getRotation();
            markerOptions.title = getTitle();
            markerOptions.zIndex = this.zIndex;
            markerOptions.visible = isVisible();
            // Whatever addMarker returns becomes the live marker; if it returns null, later calls
            // keep working on the stored fields only.
            this.marker = googleMapWrapper.addMarker(markerOptions);
        }
    }

    @Override
    public final void setIcon(Bitmap bitmap) {
        // Mirrors setIcon(int): the bitmap becomes the only icon source, and the resource id is
        // reset to 0, the value addToMap treats as unset.
        this.iconResId = 0;
        this.iconDescriptor = null;
        this.icon = bitmap;
        if (this.marker != null) {
            BitmapDescriptor fromBitmap = MapUtils.fromBitmap(bitmap);
            this.iconDescriptor = fromBitmap;
            this.marker.setIcon(fromBitmap);
            Marker7 marker = this.marker;
            float f = this.anchorX;
            float f2 = this.anchorY;
            marker.setAnchor(f, f2);
        }
    }

    @Override
    public final float getAlpha() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.alpha;
        }
        try {
            return marker.delegate.getAlpha();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final int getHitCount() {
        return this.hitCount;
    }

    @Override
    public final GeoPoint getPosition() {
        // Once attached, a new GeoPoint is built from the marker's current position, so movement
        // made on the marker itself shows up here, while position still holds the last value
        // passed in.
        if (this.marker == null) {
            return this.position;
        }
        return new GeoPoint(this.marker.getPosition().latitude, this.marker.getPosition().longitude);
    }

    @Override
    public float getRotation() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.rotation;
        }
        try {
            return marker.delegate.getRotation();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final String getTitle() {
        Marker7 marker = this.marker;
        return marker == null ? this.title : marker.getTitle();
    }

    @Override
    public final float getZIndex() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.zIndex;
        }
        try {
            return marker.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final boolean isDraggable() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.draggable;
        }
        try {
            return marker.delegate.isDraggable();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final boolean isFlat() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.flat;
        }
        try {
            return marker.delegate.isFlat();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final boolean isInMapData() {
        return this.inMapData;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final boolean isVisible() {
        Marker7 marker = this.marker;
        if (marker == null) {
            return this.visible;
        }
        try {
            return marker.delegate.isVisible();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
