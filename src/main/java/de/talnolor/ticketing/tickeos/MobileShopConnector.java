/*
 * Adapts the app's ticketing connector contract to the TICKeos library. Almost every override
 * forwards to a static TickeosLibrary call, wrapping the app's callbacks and listeners in the
 * library's callback types and translating results back. initialize chooses the backend keys (one
 * given key, or every key the library knows), triggers product and ticket sync, registers
 * per-backend location picker and journey planner intents, and hands the library this connector's
 * product receiver. Methods that open a library screen call disableActivityTransition afterwards.
 * Login listeners are remembered in an identity map so removal can find the wrapper made at
 * registration.
 */
package de.talnolor.ticketing.tickeos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.MissingLicenseException;
import de.rendavia.mticket.TICKeosCategoryIdentifier;
import de.rendavia.mticket.TICKeosMobileShopProductData;
import de.rendavia.mticket.TICKeosMobileShopRelationData;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryAccessTokenCallback;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver;
import de.rendavia.mticket.exception.TicketNotFoundException;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.storage.StorageValidatorException;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.storage.DeleteStorageCallback;
import de.rendavia.mticket.peer.storage.SaveStorageCallback;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback;
import de.talnolor.data.TariffProductData;
import de.talnolor.ticketing.EosLoginEventListener;
import de.talnolor.ticketing.EosPurchaseEventListener;
import de.talnolor.ticketing.TicketEosConnector;

import haf.CustomerStorageCallbackAdapter;
import haf.EosProductData;
import haf.ExternalProductReceiverImpl;
import haf.TrackerAdapter;

import talnolor.AccessTokenCallback;
import talnolor.CustomerDataCallback;
import talnolor.DeleteCallback;
import talnolor.GetCallback;
import talnolor.SaveCallback;
import talnolor.TicketingLibraryType;
import talnolor.TrackingHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobileShopConnector extends TicketEosConnector {

   /**
    * Filled and emptied only by addExternalProductReceiver and removeExternalProductReceiver;
    * productReceiver is built with this connector and is the object registered with the library in
    * initialize.
    */
   public List<talnolor.ExternalProductReceiver> externalProductReceivers = new ArrayList<>();
   public ExternalProductReceiver productReceiver = new ExternalProductReceiverImpl(this);

   /**
    * Called right after a library method has started a screen, so overridePendingTransition(0, 0)
    * suppresses that start's enter and exit animation; a null activity is skipped.
    */
   public final void disableActivityTransition(@Nullable Activity activity) {
      if (activity != null) {
         activity.overridePendingTransition(0, 0);
      }
   }

   @Override
   public int getRequestCode() {
      return TickeosLibrary.LIBRARY_REQUEST_CODE;
   }

   @Override
   public int getBackPressResultCode() {
      return TickeosActivity.RESULT_BACKPRESSED;
   }

   @Override
   public void initialize(@NonNull Context context, @Nullable String key, @Nullable String backendUrl, @Nullable String appId, boolean useMap, boolean useDrawer, boolean useBottomNavigation, @NonNull String source) {
      // With a key, only that backend is configured below; without one, every backend key the
      // library reports is configured.
      Set<String> backendKeys = null;
      if (key != null) {
         // The backend definition is updated only when both URL and app id are given, but the key
         // is selected either way.
         if (backendUrl != null && appId != null) {
            TickeosLibrary.updateBackend(context, key, backendUrl, appId);
         }
         TickeosLibrary.setBackend(context, key);
         backendKeys = new HashSet<>();
         backendKeys.add(key);
      } else {
         backendKeys = TickeosLibrary.getBackendKeys(context);
      }

      TickeosLibrary.syncProducts(context, true);
      TickeosLibrary.syncTickets(context, true);

      // The location picker intent is installed only when maps are enabled, one entry per backend
      // key.
      if (useMap){
         for (String backendKey : backendKeys) {
            TickeosLibrary.setLocationPickerIntent(context, backendKey, new Intent(context, EosStationFinderBridge.class));
         }
      }

      for (String backendKey : backendKeys) {
         // The exception is caught inside the loop, so a backend without the journey planner
         // license is skipped and the remaining backends still get the intent.
         try {
            Intent extraLinkTarget = new Intent();
            extraLinkTarget.setAction("de.talnolor.android.ACTION_SHOW_CONNECTION");
            extraLinkTarget.setClassName(context, "de.talnolor.main.TalnolorApp");
            // NEW_TASK lets the intent be started from a non-activity context; CLEAR_TOP brings an
            // existing instance of the app activity forward and drops activities above it.
            extraLinkTarget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            TickeosLibrary.setJourneyPlannerIntent(context, backendKey, extraLinkTarget);
         } catch (MissingLicenseException e) {
            /* ignore a missing journey planner license for TICKeos */
         }
      }

      // Registered after all backends are configured.
      TickeosLibrary.addExternalProductReceiver(productReceiver);
   }

   @Override
   public void showTicketsScreen(@NonNull Activity activity, int screen, @NonNull String source) {
      // Screen codes: 1 opens the root screen, 5 the dashboard, and any other value the product
      // list with its flag set to true; for example, screen 3 opens the product list.
      switch (screen) {
         case 1:
            TickeosLibrary.showDefaultRootScreen(activity);
            break;
         case 5:
            TickeosLibrary.showDashboard(activity);
            break;
         default:
            TickeosLibrary.showProductListScreen(activity, true);
            break;
      }
      disableActivityTransition(activity);
   }

   /**
    * The check-in dashboard is the library's dashboard; it needs an activity to start from.
    */
   @Override
   public void showXiXoDashboard(@NonNull Context context, @Nullable String source) {
      // With an application or service context nothing is shown and no error is reported to the
      // caller.
      if (context instanceof Activity) {
         TickeosLibrary.showDashboard((Activity) context);
         disableActivityTransition((Activity) context);
      }
   }

   @Override
   public void showProductListScreenByCategoryId(@NonNull Activity activity, boolean forceRefresh, String categoryType, String categoryId, @Nullable String source){
      // The anonymous identifier captures both strings as given; they carry no null annotation and
      // are passed through unchecked.
      TickeosLibrary.showProductListScreenByCategoryId(activity, forceRefresh, new TICKeosCategoryIdentifier() {
         @Override
         public String getType() {
            return categoryType;
         }

         @Override
         public String getIdentifier() {
            return categoryId;
         }
      });
      disableActivityTransition(activity);
   }

   @Override
   public void showPurchasedTicket(@NonNull Context context, @NonNull String ticketId, @NonNull String source) {
      // A missing ticket is only logged; the caller gets no signal that nothing was shown.
      try {
         TickeosLibrary.showTicket(context, ticketId);
      } catch (TicketNotFoundException tnfe) {
         tnfe.printStackTrace();
      }
   }

   @Override
   public String getSelectedBackend(@NonNull Context context) {
      return TickeosLibrary.getSelectedBackend(context);
   }

   @Override
   public boolean isBackendSelectionRequired(@NonNull Context context) {
      return TickeosLibrary.isBackendSelectionRequired(context);
   }

   @Override
   public boolean hasFeatureBackendSelectableByUser() {
      return TickeosLibrary.hasFeatureBackendSelectableByUser();
   }

   @Override
   public boolean showBackendSelectionDialog(@NonNull Context context, boolean forceDialog, @Nullable DialogInterface.OnDismissListener dismissListener) {
      // A null dialog makes this return false without showing anything; otherwise the caller's
      // dismiss listener is attached before show, and true is returned.
      Dialog dialog = TickeosLibrary.getBackendSelectionDialog(context, forceDialog);

      if (dialog != null) {
         dialog.setOnDismissListener(dismissListener);
         dialog.show();
         return true;
      }

      return false;
   }

   @Override
   public void requestAccessToken(@NonNull final Context context, @NonNull final String user, @NonNull final AccessTokenCallback callback) {
      // The user name is handed back with both the token and the error code, so a caller with
      // several outstanding requests can match each reply to its user.
      TickeosLibrary.requestAccessToken(context, user, new TickeosLibraryAccessTokenCallback() {
         @Override
         public void onAccessTokenAvailable(String token) {
            callback.onAccessToken(user, token);
         }

         @Override
         public void onAccessTokenRequestFailed(int errorCode) {
            callback.onAccessTokenFailed(user, errorCode);
         }
      });
   }

   @Override
   public void showLoginScreen(@NonNull Activity activity, boolean isOptionalLogin, @Nullable String source) {
      TickeosLibrary.showLoginScreen(activity, isOptionalLogin);
      disableActivityTransition(activity);
   }

   @Override
   public void showPersonalDataScreen(@NonNull Activity activity, boolean forceEdit, @Nullable String source){
      TickeosLibrary.showPersonalData(activity, forceEdit);
      disableActivityTransition(activity);
   }

   @Override
   public void showSettingsScreen(Activity activity, boolean isOptionalLogin, @Nullable String source) {
      TickeosLibrary.showInfoScreen(activity, isOptionalLogin);
      disableActivityTransition(activity);
   }

   @Override
   public void showTicketListScreen(Activity activity, boolean isOptionalLogin, @Nullable String source) {
      TickeosLibrary.showTicketListScreen(activity);
      disableActivityTransition(activity);
   }

   @Override
   public void addExternalProductReceiver(@NonNull talnolor.ExternalProductReceiver externalProductReceiverListener) {
      externalProductReceivers.add(externalProductReceiverListener);
   }

   @Override
   public void removeExternalProductReceiver(@NonNull talnolor.ExternalProductReceiver externalProductReceiverListener) {
      externalProductReceivers.remove(externalProductReceiverListener);
   }

   @Override
   public boolean isUserLoggedIn(@NonNull Context context) {
      return TickeosLibrary.isUserLoggedIn(context);
   }

   @Override
   public String getCurrentUser(@NonNull Context context) {
      return TickeosLibrary.getCurrentUser(context);
   }

   /**
    * Keyed by reference identity, so two app listeners that compare equal still get separate
    * entries; each value is the library-side wrapper created for that app listener.
    */
   public Map<EosLoginEventListener, TickeosLibraryLoginEventListener> loginListeners = new IdentityHashMap<>();

   @Override
   public void addLoginEventListener(@NonNull EosLoginEventListener eosLoginEventListener) {
      TickeosLibraryLoginEventListener listener = new TickeosLibraryLoginEventListener() {
         @Override
         public void onUserLoggedIn() {
            eosLoginEventListener.onUserLoggedIn();
         }

         @Override
         public void onUserLoggedOut() {
            eosLoginEventListener.onUserLoggedOut();
         }
      };
      // The wrapper is stored only if the library accepted it; otherwise it is dropped and a later
      // remove call is a no-op.
      if (TickeosLibrary.addLoginEventListener(listener)) {
         loginListeners.put(eosLoginEventListener, listener);
      }
   }

   @Override
   public void removeLoginEventListener(@NonNull EosLoginEventListener eosLoginEventListener) {
      // An app listener that was never registered has no wrapper here and is ignored.
      TickeosLibraryLoginEventListener listener = loginListeners.get(eosLoginEventListener);
      if (listener != null) {
         // The entry is removed only when the library confirms removal, so a failed removal leaves
         // it in place for a later retry.
         if (TickeosLibrary.removeLoginEventListener(listener)) {
            loginListeners.remove(eosLoginEventListener);
         }
      }
   }

   @Override
   public void getCustomerData(@NonNull Context context, @NonNull CustomerDataCallback customerDataCallback) {
      // Both an HTTP error and a success with null data reach the app as onError; the HTTP status
      // is not passed on.
      TickeosLibrary.requestCustomerData(context, new CustomerDataRequestCallback() {
         @Override
         public void onError(HttpResponseStatus status) {
            customerDataCallback.onError();
         }

         @Override
         public void onSuccess(CustomerData customerData) {
            if (customerData != null) {
               customerDataCallback.onCustomerData(customerData.toJson());
            } else {
               customerDataCallback.onError();
            }
         }
      });
   }

   @Override
   public void saveIntoCustomerStorage(@NonNull Context context, @NonNull String key, @NonNull String storageKey, @NonNull String value, @NonNull SaveCallback storageSaveCallback) {
      try {
         // A validator exception thrown by this call and a rejection reported later both end in
         // onError, without the status or message.
         TickeosLibrary.saveIntoCustomerStorage(context, key, storageKey, value, new SaveStorageCallback() {
            @Override
            public void onSaved() {
               storageSaveCallback.onSuccess();
            }

            @Override
            public void onRejected(Object o, HttpResponseStatus status, String message) {
               StorageItem item = (StorageItem) o;
               storageSaveCallback.onError();
            }
         });
      } catch (StorageValidatorException e) {
         storageSaveCallback.onError();
      }
   }

   @Override
   public void getFromCustomerStorage(@NonNull Context context, @NonNull String key, @NonNull String storageKey, @NonNull GetCallback storageGetCallback) {
      // The adapter receives the library's result and forwards it to storageGetCallback.
      TickeosLibrary.getFromCustomerStorage(context, key, storageKey, new CustomerStorageCallbackAdapter(storageGetCallback, 10));
   }

   @Override
   public void deleteFromCustomerStorage(@NonNull Context context, @NonNull String key, @NonNull String storageKey, @NonNull DeleteCallback deleteCallback) {
      // Any deleted count, zero included, is reported as success.
      TickeosLibrary.deleteFromCustomerStorage(context, key, storageKey, new DeleteStorageCallback() {
         @Override
         public void onDeleted(int count) {
            deleteCallback.onSuccess();
         }

         @Override
         public void onError(HttpResponseStatus status) {
            deleteCallback.onError();
         }
      });
   }

   @Override
   public void addPurchaseEventListener(@NonNull final EosPurchaseEventListener eosPurchaseEventListener) {
      // Both flags of onPurchaseFinished are dropped, so the app listener is notified the same way
      // whether or not a ticket was bought or loaded.
      TickeosLibrary.addPurchaseEventListener(new TickeosLibraryPurchaseEventListener() {
         @Override
         public void onPurchaseInterrupted() {
            eosPurchaseEventListener.onPurchaseInterrupted();
         }

         @Override
         public void onPurchaseFinished(boolean ticketPurchased, boolean hasTicketBeenLoaded) {
            eosPurchaseEventListener.onPurchaseFinished();
         }
      });
   }

   @Override
   public boolean isTicketAvailable(@NonNull Context context, @NonNull TariffProductData tariffProductData) {
      String service = tariffProductData.getService();
      EosProductData eosProductData;
      // Only products that require the EOS library are converted; any other product leaves
      // eosProductData null.
      if (tariffProductData.requiredLibrary() == TicketingLibraryType.EOS) {
         eosProductData = new EosProductData(context, tariffProductData, service);
      } else {
         eosProductData = null;
      }
      // instanceof is false for null, so non-EOS products return false without asking the library.
      if (eosProductData instanceof TICKeosMobileShopProductData) {
         return TickeosLibrary.purchaseableProduct(context, eosProductData);
      }
      return false;
   }

   @Override
   public void showProduct(@NonNull Activity activity, @NonNull TariffProductData tariffProductData, boolean forResult, @Nullable String source) {
      String service = tariffProductData.getService();
      EosProductData eosProductData;
      if (tariffProductData.requiredLibrary() == TicketingLibraryType.EOS) {
         eosProductData = new EosProductData(activity, tariffProductData, service);
      } else {
         eosProductData = null;
      }
      // A null result from the branch above skips this block, so nothing is shown and the
      // transition is left unchanged.
      if (eosProductData instanceof EosProductData) {
         // The cast selects the library overload: flat-fare products go as product data, all
         // others as relation data.
         if (eosProductData.mobileShopProduct.isFlatFare()) {
            TickeosLibrary.showProduct(activity, (TICKeosMobileShopProductData) eosProductData, false);
         } else {
            TickeosLibrary.showProduct(activity, (TICKeosMobileShopRelationData) eosProductData, false);
         }

         disableActivityTransition(activity);
      }
   }

   @Override
   public void initTracking(@NonNull Context context, TrackingHandler tracker, @Nullable String key) {
      // One adapter instance is shared by every backend configured below.
      TrackerAdapter externalTracker = new TrackerAdapter(tracker);

      Set<String> backendKeys;
      // Backend keys are chosen the same way as in initialize: the given key alone, or all keys
      // the library knows.
      if (key != null) {
         backendKeys = new HashSet<String>();
         backendKeys.add(key);
      } else {
         backendKeys = TickeosLibrary.getBackendKeys(context);
      }

      for (String backendKey : backendKeys) {
         TickeosLibrary.setExternalTrackerForBackend(context, backendKey, externalTracker);
      }
   }

   @Override
   public List<String> getValidTicketsList(@NonNull Context context) {
      List<String> result = new ArrayList<>();
      // The time is read once, so every ticket is compared with the same instant.
      long time = System.currentTimeMillis();

      for (BaseTicketMeta item : TickeosLibrary.getTickets(context)) {
         // Both bounds are strict: with begin 1000, end 2000 and time 2000 the ticket is left out,
         // and so is one whose begin equals the current time. Matching tickets contribute their
         // purchase id; with none the list is empty.
         if (item.getValidityBegin() < time && item.getValidityEnd() > time) {
            result.add(item.getPurchaseId());
         }
      }

      return result;
   }

}
