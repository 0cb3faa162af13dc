/*
 * Handles a tap on a push notification. It reads the campaign title, the campaign id and optional
 * serialized infotainment data from the start intent's extras, records a tracking event, and then
 * acts on the JSON "clickAction" extra before closing itself. The clickType in that JSON picks the
 * action: open the campaign details, start an action on a fixed activity of the host application,
 * dismiss, or open a ticketing screen. Every path except the early return for disabled ticketing
 * reaches the finish() at the end of onCreate, so the activity never stays on screen.
 */
package com.siemens.sdk.flow.utils.fcm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.CampaignDetailActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationExecutionActivity extends BaseActivity {

    private static final String TAG = MyNotificationExecutionActivity.class.getSimpleName();
    Utils utils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_execution);

        // The Utils instance returned by init is kept and used below for Gson parsing and for the
        // clickParams lookups.
        utils = Utils.getInstance().init(this);
        String pc_title = getIntent().getExtras().getString("pc_title", "Unknown");
        int pc_id = getIntent().getExtras().getInt("pc_id", 0);
        // The infotainment data arrives as a JSON string and is parsed with Gson; case 1
        // serializes it back to JSON for the detail screen. When the extra is missing the data
        // stays null, and case 1 then starts nothing.
        String infotainmentDataString = getIntent().getExtras().getString("infotainmentData", null);
        Infotainment infotainmentData = null;
        if (infotainmentDataString != null) {
            infotainmentData = utils.getGson().fromJson(infotainmentDataString, Infotainment.class);
        }
        // The tracking call runs before clickAction is read, so it is made even when the intent
        // carries no click action.
        TrmTracker.getInstance(this).track(TAG,pc_title, 2, 10, pc_id);

        JSONObject clickAction;
        int clickType;
        String params;
        // Without a clickAction extra no action runs and the activity only finishes. Malformed
        // JSON throws a JSONException that is caught below, so a bad payload also just closes the
        // screen.
        if (getIntent().hasExtra("clickAction")) {
            try {
                clickAction = new JSONObject(getIntent().getStringExtra("clickAction"));
                // clickType defaults to 0 when absent, so a clickAction without it is treated as a
                // dismiss; values other than 0 to 3 match no case and fall through to finish().
                clickType = clickAction.optInt("clickType",0);
                switch (clickType){
                    case 1:
                        if (infotainmentData != null) {
                            startActivity(new Intent(getApplicationContext(), CampaignDetailActivity.class).putExtra("infotainmentData", utils.getGson().toJson(infotainmentData)));
                        }
                        break;
                    case 2:
                        params = clickAction.optString("clickParams", "");
                        // The action name is looked up in the clickParams string under the key
                        // "action"; a null or empty result skips the launch entirely.
                        String actionString = utils.getParameterFromConfig2(params, "action");
                        if (actionString != null && !actionString.equals("")) {
                            final String action = actionString;
                            final Intent intent = new Intent();
                            // The intent names a fixed activity class inside the application id
                            // from the library build config and carries the looked-up action. If
                            // no activity resolves, the exception is only logged and the method
                            // goes on to finish().
                            intent.setClassName(utils.LibBuildConfig().getApplicationId(), "de.talnolor.main.TalnolorApp");
                            intent.setAction(action);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.i(TAG, "handleBannerClick: Activity \"" + action + "\" Not Found: Exception");
                            }
                        }
                        break;
                    case 0:
                        //dismiss: For dismiss is nothing to do
                        finish();
                        break;
                    case 3:
                        // finish() only marks the activity to close and does not return, so the
                        // method returns explicitly when ticketing is disabled.
                        if (!getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
                            finish();
                            return;
                        }
                        // The same clickParams lookup as in case 2, here under the key "screen".
                        final String screenName = utils.getParameterFromConfig2(clickAction.optString("clickParams", ""), "screen");
                        if (screenName == null || screenName.equals("")) {
                            // These checks only leave the switch, so finish() at the end still
                            // closes the screen.
                            break;
                        }
                        Log.i(TAG, "handleNotificationClick: mobile shop \"" + screenName + "\"");
                        // Each known screen name maps to one showScreen code; an unknown name hits
                        // the empty default and opens nothing.
                        switch(screenName) {
                            case "personal":
                                TrmTicketing.showScreen(this, 3);
                                break;
                            case "login":
                                TrmTicketing.showScreen(this, 0);
                                break;
                            case "dashboard":
                                TrmTicketing.showScreen(this, 1);
                                break;
                            case "info":
                                TrmTicketing.showScreen(this, 2);
                                break;
                            case "ticket_list":
                                TrmTicketing.showScreen(this, 5);
                                break;
                            case "product_list":
                                TrmTicketing.showScreen(this, 4);
                                break;
                            case "ticket":
                                // The "ticket" and "product" cases read their identifier from the
                                // top level of clickAction, not from clickParams, and skip the
                                // call when it is empty.
                                final String ticket = clickAction.optString("ticket", "");
                                if (ticket == null || ticket.equals("")) {
                                    break;
                                }

                                TrmTicketing.showTicket(this, ticket);
                                break;
                            case "product":
                                final String productId = clickAction.optString("product", "");
                                if (productId.equals("")) {
                                    break;
                                }

                                TrmTicketing.isPurchaseableProduct(this, productId);
                                break;
                            default:
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

}
