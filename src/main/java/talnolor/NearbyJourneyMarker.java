/*
 * Map marker for a nearby journey, placed at the journey's position at the current time and drawn
 * with an arrow bitmap. It stores a base z index and a raised one for selection. setSelected
 * switches between them, and between the arrow and a selected bitmap built on demand. attach
 * creates the map marker once; setSelected, setArrow and remove then act on that marker or on the
 * map component.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;

public final class NearbyJourneyMarker extends MapMarkerBase {
   public final NearbyJourneyParams journeyParams;
   public float baseZIndex;
   public float selectedZIndex;
   public Bitmap selectedIcon;
   public LiveMapMarkerInfoBelowDrawer infoBelowDrawer;
   public Bitmap arrowBitmap;

   public NearbyJourneyMarker(NearbyJourneyParams journeyParams, Bitmap parkingIcon, Bitmap arrow, HaconMapComponent mapComponent) {
      // The position is computed once here from System.currentTimeMillis(). The journey's first
      // stop location is also passed to the base class.
      super(
         parkingIcon,
         mapComponent,
         journeyParams.getJourney().pointAt(System.currentTimeMillis(), null, true),
         journeyParams.getJourney().journey.firstStop.location,
         true
      );
      this.journeyParams = journeyParams;
      this.arrowBitmap = arrow;
      // Goes through the override below, so both the base and selected z indexes start from the
      // journey's value.
      this.setZIndex(journeyParams.getZIndex());
   }

   @Override
   public final NearbyJourneyParams getJourneyParams() {
      return this.journeyParams;
   }

   @Override
   public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
      return this.infoBelowDrawer;
   }

   @Override
   public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
      this.infoBelowDrawer = liveMapMarkerInfoBelowDrawer;
   }

   @Override
   public final void setAdditionalInfosBelowVisible(int additionalInfosShowState, Context context) {
      this.infoBelowDrawer = LiveMapMarkerInfoBelowDrawer.getInstance(this, additionalInfosShowState, context, this.infoBelowDrawer);
   }

   @Override
   public final void attach(Context context, MapView mapView) {
      // The guard makes attach a no-op once a marker exists, so repeated calls never add a second
      // marker to the map.
      if (this.marker == null) {
         GeoPosition position = this.getPosition();
         String title = this.getTitle();
         Bitmap icon = this.icon;
         Bitmap rotatedIcon = this.arrowBitmap;
         ArrowIconMarker hiconMarker = new ArrowIconMarker(context, position, title, icon);
         // The marker gets the base icon and the arrow as separate bitmaps.
         hiconMarker.arrow = rotatedIcon;
         this.marker = hiconMarker;
         hiconMarker.setAnchor(this.anchorX, this.anchorY);
         this.marker.zIndex = this.getZIndex();
         mapView.map.addMarker(this.marker);
      }
   }

   @Override
   public final void setSelected(boolean isSelected, Context context) {
      // Selection only counts when a marker exists. Without one, the selected flag stays false and
      // the z index falls back to the base value.
      boolean showSelected = isSelected && this.marker != null;
      if (this.marker != null) {
         if (showSelected) {
            // The selected bitmap is built from the arrow on first selection and cached until
            // deselection clears it.
            if (this.selectedIcon == null) {
               this.selectedIcon = MapCoreUtilsKt.createSelectedLivemapBitmap(context, this.arrowBitmap);
            }

            this.marker.setIcon(this.selectedIcon);
         } else {
            this.selectedIcon = null;
            this.marker.setIcon(this.arrowBitmap);
         }
      }

      this.selected = showSelected;
      // Uses super.setZIndex so the stored base and selected values stay as they are. Calling this
      // class's setZIndex would treat the selected value as a new base, so 10 would become 497 and
      // then 984.
      super.setZIndex(showSelected ? this.selectedZIndex : this.baseZIndex);
   }

   @Override
   public final void setArrow(Bitmap arrowBitmap) {
      this.arrowBitmap = arrowBitmap;
      MapMarker marker = this.marker;
      if (marker != null) {
         marker.setIcon(arrowBitmap);
      }

      // The map component is invalidated even when no marker is attached.
      this.mapComponent.invalidate();
   }

   @Override
   public final void remove() {
      MatchingJourney journey = this.journeyParams.getJourney();
      // Removal goes through the map component and is keyed by the journey, not by this marker.
      this.mapComponent.removeMarker(journey);
   }

   @Override
   public final LocationParams getLocationParams() {
      return null;
   }

   // Selected markers are drawn above the others.
   @Override
   public final void setZIndex(float zIndex) {
      this.baseZIndex = zIndex;
      // For example, a base of 10 gives a selected index of 497.
      this.selectedZIndex = 487.0F + zIndex;
      super.setZIndex(zIndex);
   }
}
