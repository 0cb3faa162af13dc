/*
 * Fetches an RSS feed through a server endpoint that returns it as JSON, lists its items, and
 * opens a tapped item's link as a feature instance through Trm. onCreate builds the endpoint URL
 * from the LibConst base URL and the API key resource. It takes the feed address from the
 * "rss_url" extra, with a default, and calls getFeed. getFeed shows a progress dialog and starts
 * an async request. The success callback parses rss.channel into RssChannel with Gson, then
 * attaches an RssAdapter and a click listener. Both success and failure paths dismiss the dialog.
 */
package com.siemens.sdk.flow.trm;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.rss.RssChannel;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import talnolor.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RssActivity extends BaseActivity {

    private static final String TAG = "RssActivity";

    Context ctx = this;
    ListView listView;
    TextView empty;
    ProgressDialog progressDialog;
    /**
     * This field is written by the success callback and read later by the item click listener.
     */
    RssChannel rssChannel;

    Utils utils;

    private void getFeed(String url) {
        // The dialog is kept in a field so the async callbacks can dismiss it.
        progressDialog = ProgressDialog.show(this, getTitle(),
                "Loading...");
        // No cancel listener is set, so dismissing the dialog early does not stop the request.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        // JsonHttpResponseHandler hands a parsed JSONObject to the onSuccess overload below when
        // the body is a JSON object.
        AsyncHttp.getSpecialJson(this, url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int response, Header[] headers, JSONObject jsonResponse) {

                        Log.i(RssActivity.getTag(), "getFeed: " + jsonResponse.toString());
                        try {
                            // The response must have the shape {"rss":{"channel":{...}}}; a
                            // missing key throws JSONException, which is caught below.
                            JSONObject rss = jsonResponse.getJSONObject("rss");
                            JSONObject channel = rss.getJSONObject("channel");


                            String json = channel.toString();
                            // map capitalized keys to the lower-case field names
                            json = json.replace("\"Item\":", "\"item\":");
                            // Only the exact text of a quoted key followed by a colon is replaced,
                            // so {"Item":[...]} becomes {"item":[...]} before Gson reads it.
                            json = json.replace("\"Channel\":", "\"channel\":");
                            Log.i(RssActivity.getTag(), "getFeed: " + json);
                            // Gson binds keys to field names, so RssChannel fields are filled only
                            // from the lower-case keys; malformed JSON raises JsonParseException,
                            // which is caught below.
                            rssChannel = utils.getGson().fromJson(json, RssChannel.class);


                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            // RssActivity.this is needed here because a bare this would be the
                            // anonymous handler, not a Context.
                            Toast.makeText(RssActivity.this, "Couldn't read the news!", Toast.LENGTH_SHORT).show();
                            // The progress dialog is dismissed before returning.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Returning skips the adapter setup, so the list keeps showing its
                            // empty view.
                            return;
                        }


                        // The adapter is given the channel's own item list, so RssAdapter.refill
                        // would change rssChannel's items too.
                        RssAdapter adapter = new RssAdapter(getApplicationContext(), rssChannel.getItem());
                        listView.setAdapter(adapter);

                        // The listener looks up rssChannel when the tap happens, indexing the same
                        // item list the adapter shows.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {

                                String detailUrl = rssChannel.getItem().get(position).getLink();
                                Log.i(RssActivity.getTag(), "detailUrl: " + detailUrl);

                                FeatureInstance featureInstance = new FeatureInstance();
                                featureInstance.setFeatureCode(15);
                                // The config string has the form "url==<link>|fullscreen==true"; a
                                // link of a/b gives "url==a/b|fullscreen==true".
                                featureInstance.setFeatureConfig("url==" + detailUrl + "|fullscreen==true");
                                featureInstance.setLabel("News Article");
                                featureInstance.setName("News Article");
                                Trm.getInstance().startFeatureInstance(featureInstance, RssActivity.this);

                            }
                        });

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.e(RssActivity.getTag(), "AsyncHttpResponseHandler.getFeed.onFailure rss");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The error toast appears only when LibBuildConfig reports a debug build;
                        // otherwise the failure is only logged.
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(RssActivity.this, utils.LibBuildConfig().getApplicationId() + ": HTTP ERROR! getFeed", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.rss_list_view);
        empty = (TextView) findViewById(R.id.empty_rss);
        // The empty TextView stays visible while no adapter is set or the adapter has no items,
        // including after a failed load.
        listView.setEmptyView(empty);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss);

        utils = Utils.getInstance();

        // The prefix ends with "&rss=" so the encoded feed address can be appended as that
        // parameter's value.
        String fx_url = LibConst.getInstance().BASE_URL_CON + "/getJsonRss?apiKey="
                + getResources().getString(R.string.setting_trm_api_key)
                + "&rss=";

        initViews();

        // The title is replaced only for a non-empty extra; otherwise the activity keeps its
        // default title.
        String fx_title = getIntent().getStringExtra("feature_activity_name");
        if (fx_title != null && !fx_title.equals("")) {
            setTitle(fx_title);
        }

        // The default feed is used only when the "rss_url" key is absent from the extras.
        String url = getIntent().getExtras().getString("rss_url", "http://rss.cnn.com/rss/edition.rss");

        if (!url.startsWith("http")) url = "http://" + url;

        try {
            getFeed(fx_url + URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding failed, getFeed would never run and no dialog or list content would
            // appear.
            e.printStackTrace();
        }

    }

}
