/*
 * Shows nearby locations in a RecyclerView. updateLocations filters `locations` by `profile`,
 * turns each kept one into a SmartLocation and submits the list. Each bound row gets a fresh
 * HistoryLocationItem that measures against the current point. Set `locations` and `profile`
 * before calling updateLocations, because it reads both without null checks.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.ui.view.LocationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationListAdapter extends ListAdapter {

   /**
    * Rows count as the same item when their underlying locations are equal, and as unchanged only
    * when the whole SmartLocation is equal, so a changed entry for the same place is rebound in
    * place rather than removed and reinserted.
    */
   public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
      @Override
      public boolean areContentsTheSame(Object smartLocation, Object other) {
         return ((SmartLocation)smartLocation).equals((SmartLocation)other);
      }

      @Override
      public boolean areItemsTheSame(Object smartLocation, Object other) {
         return ((SmartLocation)smartLocation).getLocation().equals(((SmartLocation)other).getLocation());
      }
   };
   /**
    * The point of the current position, or null when there is none; onBindViewHolder passes it to
    * each row's view model.
    */
   public GeoPoint viewModelFactory;
   private GeoPositioning currentPosition;
   public Vector<Location> locations;
   public ProductMask profile;
   /** What a tapped row's location is handed to (the map's flyouts select it). */
   public Function1<? super Location, Unit> listener;

   /**
    * This constructor sets no listener; the Context in the other constructor is not kept.
    */
   public LocationListAdapter(DiffUtil.ItemCallback callback) {
      super(callback);
   }

   /** The flyouts' form: rows of their locations, a tapped row's location goes to [onClick]. */
   public LocationListAdapter(Context context, Function1<? super Location, Unit> onClick) {
      this(DIFF_CALLBACK);
      this.listener = onClick;
   }

   /** The device's position, which each row measures its distance from (the flyouts set it as it changes). */
   public final void setCurrentPosition(GeoPositioning position) {
      this.currentPosition = position;
      this.viewModelFactory = position != null ? position.getPoint() : null;
      // Every row is marked changed so that each one rebinds and recomputes its distance from the
      // new point.
      notifyItemRangeChanged(0, getItemCount());
   }

   public final GeoPositioning getCurrentPosition() {
      return this.currentPosition;
   }

   public final void updateLocations() {
      List<SmartLocation> result = new ArrayList();
      Iterator i = this.locations.iterator();

      while (true) {
         Location l;
         do {
            if (!i.hasNext()) {
               // submitList diffs the new list against the current one using DIFF_CALLBACK before
               // the rows update.
               this.submitList(result);
               return;
            }

            l = (Location)i.next();
         } while (!this.profile.isEmpty() && !l.getProductMask().intersects(this.profile));

         SmartLocation smartLocation = History.getSmartLocation(l);
         result.add(smartLocation);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LocationListAdapter.LocationViewHolder locationViewHolder = (LocationListAdapter.LocationViewHolder)holder;
      SmartLocation location = (SmartLocation)this.getItem(position);
      GeoPoint vMF = this.viewModelFactory;
      LocationView locationView = locationViewHolder.locationView;
      Context context = locationView.getContext();
      Location loc = location.getLocation();
      // A new view model is built on every bind, so nothing from a recycled row's earlier location
      // carries over.
      LocationDisplayBase locationItem = new HistoryLocationItem(loc, context, true);
      locationItem.setCurrentSelection(vMF);
      locationView.setOnClickListener(new LocationClickListener(locationViewHolder, location));
      locationView.setViewModel(locationItem);
      LocationViewExtensionsKt.bindFavoriteClickListener(locationView);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      // attachToRoot is false because RecyclerView attaches the row itself; the layout's root must
      // be a LocationView or the cast below fails.
      View view = layoutInflater.inflate(R.layout.haf_nearby_location_item, parent, false);
      LocationView locationView = (LocationView)view;
      // Each holder gets its own ResourceWrapper built around this adapter.
      ResourceWrapper resourceWrapper = new ResourceWrapper(this);
      return new LocationListAdapter.LocationViewHolder(locationView, resourceWrapper);
   }

   public static final class LocationViewHolder extends RecyclerView.ViewHolder {
      public final LocationView locationView;
      public final ResourceWrapper clickListener;

      public LocationViewHolder(LocationView locationView, ResourceWrapper clickListener) {
         super((View)locationView);
         this.locationView = locationView;
         this.clickListener = clickListener;
      }
   }
}
