/*
 * Dispatches an incoming universal link URI on top of NavigationHelper. The query parameters
 * decide whether to open a departure board, start a connection search, handle a recon request or a
 * location request, go to the login action, or start a dismissal using a delete token. A link that
 * carries a context is first checked against the configured link version and rejected with an
 * error dialog on mismatch. Station ids are resolved to locations through the location service,
 * and boards with a start and an input or station id open on a background thread behind a wait
 * dialog.
 */
package de.talnolor.android;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.utils.AppUtils;

import talnolor.AppSettings;
import talnolor.ConnectionMapper;
import talnolor.DismissDialogTask2;
import talnolor.TalnolorViewNavigation;
import talnolor.LinkConnectionSearchTask;
import talnolor.Location;
import talnolor.LocationMatchRequest;
import talnolor.LocationRepository;
import talnolor.NavigationHostActivity;

import java.util.HashMap;
import java.util.List;

public final class UniversalLinkHandler extends NavigationHelper {
   /**
    * Set on the UI thread by showWaitDialog and dismissed from the background thread in openBoard
    * once the board call returns.
    */
   public AlertDialog progressDialog2;

   public UniversalLinkHandler(NavigationHostActivity context, TalnolorViewNavigation viewNavigation, Uri uri) {
      super(context, viewNavigation, uri);
   }

   /**
    * Builds a location carrying only the remote id and returns the service's first match. No
    * match, or any thrown error, yields null, so callers must handle null.
    */
   public static Location searchLocation(Context context, String id) {
      Location.Builder b = new Location.Builder();
      b.setRemoteId(id);
      Location location = b.build();
      LocationMatchRequest lreq = new LocationMatchRequest(location);
      LocationRepository connectionMapper = ConnectionMapper.getLocationService(context);

      try {
         List<Location> result = connectionMapper.locationMatchSearchBlocking(lreq);
         return !result.isEmpty() ? result.get(0) : null;
      } catch (Throwable ignored) {
         return null;
      }
   }

   @Override
   public final String getOptionsKey() {
      return "products";
   }

   @Override
   public final void openBoard(final HashMap params) {
      if (params.containsKey("start") && (params.containsKey("input") || params.containsKey("stationId"))) {
         (new Thread(() -> {
            // showWaitDialog blocks until the dialog has been created and shown, so
            // progressDialog2 is already set when dismiss is reached.
            showWaitDialog();
            super.openBoard(params);
            progressDialog2.dismiss();
         })).start();
      } else {
         super.openBoard(params);
      }
   }

   @Override
   public final Location parseInputLocation(final HashMap params) {
      // A stationId parameter wins; the superclass parsing is used only when stationId is absent
      // or the search finds no match.
      Location l = findLocationByParam("stationId", params);
      if (l == null) {
         l = super.parseInputLocation(params);
      }
      return l;
   }

   @Override
   public final boolean isTimeSelectable() {
      // Returns true only when an action was started or handed on for this link; an unknown
      // context, a version mismatch or a link with nothing to act on returns false.
      HashMap<String, String> params = NavigationHelper.parseQueryParameters(uri);
      String context = params.get("context");
      if (context != null && params.containsKey("ulVersion")) {
         boolean versionMatches;
         try {
            String participantUrlVersion = params.get("ulVersion");
            // Only the part before the first occurrence of character code 46 is compared, and the
            // cut is made only when that character is not at position 0.
            if (participantUrlVersion != null && participantUrlVersion.indexOf(46) > 0) {
               participantUrlVersion = participantUrlVersion.substring(0, participantUrlVersion.indexOf(46));
            }

            // Example: ulVersion "2" against the default config value 1 does not match; a
            // non-numeric value throws, is caught, and also counts as a mismatch.
            versionMatches = participantUrlVersion != null && Integer.parseInt(participantUrlVersion) == AppSettings.instance.config.getInt("UNIVERSAL_LINKING_VERSION", 1);
         } catch (Exception ignored) {
            versionMatches = false;
         }

         if (!versionMatches) {
            AppUtils.runOnUiThread(new UniversalLinkErrorDialog(this.context));
            return false;
         }

         String method;
         switch(context) {
            case "SQ":
               this.openBoard(params);
               return true;
            case "TP":
               method = params.get("method");
               if (method == null || "request".equals(method)) {
                  // With none of SID, ZID or VID the search starts at once on the calling thread;
                  // otherwise LinkConnectionSearchTask runs on a new thread.
                  if (!params.containsKey("SID") && !params.containsKey("ZID") && !params.containsKey("VID")) {
                     startConnectionSearch(params, null, null, null);
                  } else {
                     (new Thread(new LinkConnectionSearchTask(this, params))).start();
                  }

                  return true;
               }

               // Any other method value leaves the switch and falls back to opening a board, which
               // returns true.
               if (!"recon".equals(method) && !"storageRecon".equals(method)) {
                  break;
               }

               return startReconRequest(method, params);
            case "Map":
               return handleLocationRequest(params);
            case "myprofile":
               return this.executeNavigationAction("openid_login");
            default:
               return false;
         }

         this.openBoard(params);
         return true;
      } else {
         // A link without both a context and ulVersion is handled only when it carries a non-empty
         // "ds" token, which starts DismissDialogTask2 on a new thread.
         if (params.containsKey("ds")) {
            final String deleteToken = params.get("ds");
            boolean result;
            if (!deleteToken.isEmpty()) {
               (new Thread(new DismissDialogTask2(this, deleteToken))).start();
               result = true;
            } else {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   public final void showWaitDialog() {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(R.string.haf_universallink_wait);
      AppUtils.runOnUiThreadAndWait(new Runnable() {
         @Override
         public void run() {
            progressDialog2 = builder.create();
            progressDialog2.show();
         }
      });
   }

   public final Location findLocationByParam(String param, HashMap params) {
      // Stays null when the parameter is absent or when the search finds nothing.
      Location location = null;
      if (params.containsKey(param)) {
         String id = (String) params.get(param);
         location = searchLocation(context.getApplicationContext(), id);
      }

      return location;
   }
}
