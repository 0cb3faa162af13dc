package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackElement;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.listener.OnMediaStatusListener;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import androidx.core.app.ActivityCompat;
import talnolor.BaseActivity;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import talnolor.ConfigInitializer;
import talnolor.ContextCompatHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import org.greenrobot.eventbus.Subscribe;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity to show campaigns with feedback, video, sound and web projection.
 */
public class CampaignDetailActivity extends BaseActivity {

    /**
     * Key passed to ConfigInitializer so that the directions showcase appears only until it has
     * once been completed and marked done.
     */
    private static final String SHOWCASE_ID = "CAMPAIGN_DETAIL_SHOWCASE";

    /**
     * Log tag, also passed to TrmTracker as the source name of each tracked action.
     */
    private static final String TAG = CampaignDetailActivity.class.getSimpleName();

    /**
     * Values compared with FeedbackElement.getFeedbackType(); they choose the grid height in
     * initFeedback, the column count, and which cell view FeedbackAdapter.getView builds. getView
     * has no case for TYPE_VOTING_RADIO, so an element of that type gets an empty plain View per
     * option.
     */
    private static final int TYPE_RATING = 1;
    private static final int TYPE_VOTING_BUTTON = 2;
    private static final int TYPE_MVOTING = 3;
    private static final int TYPE_VOTING_RADIO = 4;
    private static final int TYPE_EDIT_TEXT = 5;

    /**
     * Modes for setFeedbackMode; of these, only FEEDBACK_MODE_NO is passed anywhere in this class,
     * when the record has no feedback elements.
     */
    private static final int FEEDBACK_MODE_NO = 0;
    private static final int FEEDBACK_MODE_OPEN = 1;
    private static final int FEEDBACK_MODE_SEND = 2;
    private static final int FEEDBACK_MODE_RESULT = 3;

    /**
     * Views bound in initViews; they stay null until it runs, so nothing may touch them earlier in
     * onCreate.
     */
    protected TextView text_tv;
    protected TextView title_tv;
    protected TextView copyright_tv;
    protected ImageView image_iv;
    protected ImageView campaign_yt_iv;
    protected ImageView campaign_audio_iv;
    protected ImageView campaign_web_iv;
    protected ImageView campaign_tts_iv;
    protected ImageView campaign_shop_iv;
    /**
     * The record on screen. It is null until onCreate resolves it, and every handler below
     * dereferences it without checking again.
     */
    Infotainment infotainment;
    /**
     * Activity-level lists read by this class's unpressAll, uncheckAll and setFeedbackMode. Inside
     * FeedbackAdapter the same names refer to the adapter's own lists, which shadow these.
     */
    List<Button> buttonList = new ArrayList<>();
    List<CheckBox> checkBoxList = new ArrayList<>();
    List<RadioButton> radioButtonList = new ArrayList<>();
    WebView webView;
    Button feedback_send_button;
    Button feedback_back_button;
    Button feedback_next_button;
    Typeface font;
    Utils utils;
    TextView tv_feedback_label;
    TextView tv_feedback_pager;
    GridView feedback_gv;
    TextView tv_reward_label;
    ProgressBar quizProgressBar;
    /**
     * One FeedbackEvent per page, keyed by the zero-based page index; revisiting a page overwrites
     * its entry, so the map never holds more entries than there are pages.
     */
    Map<Integer, FeedbackEvent> feedbackEventMap = new HashMap<>();
    /**
     * Raw comma-joined answer per page index, kept so that paging back can rebuild the adapter
     * with the earlier choices already selected.
     */
    Map<Integer, String> feedbackResultMap = new HashMap<>();
    /**
     * The last dialog built by quizDialog or rewardDialog; closeDialog dismisses it.
     */
    AlertDialog rewardDialog;

    /**
     * When IS_NOT_UNIQUE is true and IS_TEST false, send overwrites every event's userRef with
     * IS_NOT_UNIQUE_SCREEN_ID. With both false, as here, each event keeps the random user id from
     * Utils. IS_NOT_UNIQUE is also passed to utils.addFeedbackEvents.
     */
    boolean IS_TEST = false;
    boolean IS_NOT_UNIQUE = false;
    String IS_NOT_UNIQUE_SCREEN_ID = "b827eb8ecfec";

    LinearLayout ll_feedback;
    /**
     * Countdown menu item, assigned in onCreateOptionsMenu. startTimer calls setVisible and
     * setTitle on it, so a timer started before the menu exists would dereference null.
     */
    MenuItem countdown;
    /**
     * Set in initViews only when the first feedback element has non-empty correct answers; it
     * turns on the progress bar, countdown, answer check and quiz dialog.
     */
    boolean isQuiz = false;
    /**
     * Only one timer runs at a time: startTimer cancels the previous one, and send and onDestroy
     * cancel it as well.
     */
    CountDownTimer countDownTimer;
    private TtsController ttsController;

    /**
     * Swaps the speech icon to its green variant while speaking and back when stopped; a cancel
     * stops the controller, and showErrorDialog does nothing here.
     */
    private final MediaStatusListener ttsListener = new OnMediaStatusListener(this) {
        @Override
        public void setPlaying(Infotainment infotainment, boolean playing) {
            campaign_tts_iv.setImageResource(playing ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon);
        }

        @Override
        public void onCancel() {
            ttsController.stop();
        }

        @Override
        public void showErrorDialog() {
        }
    };

    /**
     * Created in onCreate and released in onPause.
     */
    private MediaPlayerController mediaPlayerController;
    /**
     * Same pattern as ttsListener for the audio icon: green while playing, and a cancel stops the
     * player; showErrorDialog does nothing here.
     */
    private final MediaStatusListener audioListener = new OnMediaStatusListener(this) {
        @Override
        public void setPlaying(Infotainment infotainment, boolean playing) {
            campaign_audio_iv.setImageResource(playing ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon);
        }

        @Override
        public void onCancel() {
            mediaPlayerController.stop();
        }

        @Override
        public void showErrorDialog() {
        }
    };

    /**
     * Records the mode last passed to setFeedbackMode.
     */
    private int currentVotingMode = FEEDBACK_MODE_NO;

    int currentVoting = 0;
    /**
     * Zero-based index of the page on screen and the key into both maps. Next and back change it
     * with a pre-increment or pre-decrement, so initFeedback always receives the new value.
     */
    int currentFeedbackElement = 0;

    /**
     * Set per page by initFeedback from utils.getFeedback. When a stored answer exists, send is
     * disabled, the adapter's controls are disabled, and the stored answer is shown instead of a
     * fresh one.
     */
    boolean hasFeedback = false;
    FeedbackEvent existingFeedback = null;

    /**
     * Order matters: the controllers and Utils are set up before the record is read, because Utils
     * supplies the Gson parser and the cached record. The record, sorting and tracking must all be
     * ready before initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // tts handling
        ttsController = new TtsController(this);
        ttsController.setListener(ttsListener);

        // audio handling
        mediaPlayerController = new MediaPlayerController();
        mediaPlayerController.setListener(audioListener);

        // init utils
        utils = Utils.getInstance();
        utils.init((Context) this);

        // On a new instance the field is still null here, so the choice depends on the
        // "infotainmentData" extra: when it exists the JSON is parsed and also cached in Utils,
        // otherwise the record Utils already holds is used.
        if (infotainment == null && getIntent().hasExtra("infotainmentData")) {
            infotainment = utils.getGson().fromJson(getIntent().getStringExtra("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);
        } else {
            infotainment = Utils.getInstance().getInfotainment();
        }

        // With no record from either source the activity finishes at once, so the code below may
        // assume it is non-null.
        if (infotainment == null) {
            Log.w(TAG, "onCreate: still no Infotainment element");
            finish();
            return;
        }

        // Type 1 shows the HTML in the WebView and hides the predefined layout; every other value
        // does the reverse. initViews fills both regardless.
        if (infotainment.getInfotainmentType() == 1) {
            findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.GONE);
            findViewById(R.id.campaign_details_ll_webview).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.VISIBLE);
            findViewById(R.id.campaign_details_ll_webview).setVisibility(View.GONE);
        }


        // Sorts the list in place by FeedbackElement's natural order, so the page index used by
        // initFeedback and checkAnswers refers to the same element each time. Each element also
        // gets the record's group ref, which next, back and send copy into their events.
        if (infotainment.getFeedbackElements() != null) {
            List<FeedbackElement> feedbackElements = infotainment.getFeedbackElements();
            Collections.sort(feedbackElements);

            for (FeedbackElement feedbackElement : feedbackElements) {
                feedbackElement.setInfotainmentRef(infotainment.getGroupRef());
            }
        }

        // track the action
        TrmTracker.getInstance(this).track(TAG, infotainment.getTitle(), 2, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());

        // Loaded once and applied to the labels, dialog text and every adapter cell.
        font = Typeface.createFromAsset(getAssets(), "OpenSans-CondLight.ttf");

        Log.i(TAG, "extra: " + getIntent().getExtras().getString("data"));
        // An optional extra replaces the toolbar title; null and empty values keep the default.
        String featureActivityName = getIntent().getStringExtra("feature_activity_name");
        if (featureActivityName != null && !featureActivityName.equals(""))
            getSupportActionBar().setTitle(featureActivityName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Paired with the unregister in onDestroy; onMessageEvent only logs what it receives.
        EventBus.getDefault().register(this);

        // Runs last because it reads both the record and the font.
        initViews();
    }

    /**
     * Scores the stored pages. Event j in the map's iteration order is paired with feedback
     * element j. getCorrectAnswers is a comma list of zero-based option indices, and
     * getMultiFeedback a comma list of "true"/"false" per option. Example: correct "0,2" and
     * answer "true,false,false": correctAnswer(2) adds 2 to the total; option 0 is chosen and
     * correct, so one correct answer; option 1 is neither chosen nor expected; option 2 is
     * expected but not chosen, so wrongAnswer. The result is 1 of 2 correct and not all correct.
     */
    private AnswerCheckReport checkAnswers() {
        AnswerCheckReport answerCheckReport = new AnswerCheckReport();
        for (int j = 0; j < feedbackEventMap.values().size(); j++) {
            FeedbackEvent feedbackEvent = (FeedbackEvent) feedbackEventMap.values().toArray()[j];
            FeedbackElement feedbackElement = infotainment.getFeedbackElements().get(j);
            // Indices are kept as strings, so the contains checks below compare "" + i against
            // entries such as "2".
            List<String> correctAnswer = Arrays.asList(feedbackElement.getCorrectAnswers().split(","));
            String[] myFeedback = feedbackEvent.getMultiFeedback().split(",");

            answerCheckReport.correctAnswer(correctAnswer.size());
            for (int i = 0; i < myFeedback.length; i++) {
                // Two paths mark a wrong answer: choosing an option that is not listed, and
                // leaving a listed option unchosen. Only chosen listed options raise the correct
                // count.
                if (Boolean.parseBoolean(myFeedback[i])) {
                    if (correctAnswer.contains("" + i)) {
                        answerCheckReport.myCorrectAnswer();
                    } else {
                        answerCheckReport.wrongAnswer();
                    }
                } else {
                    if (correctAnswer.contains("" + i)) {
                        answerCheckReport.wrongAnswer();
                    }
                }
            }
        }
        return answerCheckReport;
    }

    private void checkFormCompleteness(View view) {
    }

    private String getYoutubeId(String youTubeUrl) {
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    /**
     * Does nothing when the GPS provider is enabled. Otherwise it shows a dialog that can't be
     * dismissed by tapping outside: yes opens the system location settings, no just closes it. The
     * caller stops handling the directions action after this.
     */
    private void handleGpsSwitch() {
        final LocationManager mlocManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean enabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!enabled) {
            // notify user
            AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(this);
            alterDialogBuilder.setTitle(R.string.gps_disabled_message_title);
            alterDialogBuilder.setMessage(R.string.gps_disabled_message);
            alterDialogBuilder.setCancelable(false);
            alterDialogBuilder.setPositiveButton(getResources().getString(android.R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent callGPSSettingIntent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                        }
                    });
            alterDialogBuilder.setNegativeButton(getResources().getString(android.R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alterDialogBuilder.create();
            alert.show();
        }
    }

    /**
     * Sets up one page: grid height, whether a stored answer exists, pager text, navigation
     * buttons, column count and a new adapter. It returns early when the record has no elements,
     * and the index must lie within the list.
     */
    private void initFeedback(int currentFeedbackElementIter) {
        if (infotainment.getFeedbackElements() == null) {
            return;
        }
        ViewGroup.LayoutParams params;
        FeedbackElement feedbackElement = infotainment.getFeedbackElements().get(currentFeedbackElementIter);
        // The grid is given an explicit height taken from the option count. Edit text: (lines + 1)
        // × 20 dp plus 60 px, where lines comes from a resource. Rating or any non-zero layout: 64
        // dp per option, or 58 dp when the layout is non-zero. Otherwise buttons sit two per row:
        // ceil(options / 2) × 54 dp, so 5 options take 3 rows, 162 dp.
        if (feedbackElement.getFeedbackType() == TYPE_EDIT_TEXT) {
            params = feedback_gv.getLayoutParams();
            int lines = getResources().getInteger(R.integer.trm_grid_edittext_lines_layout);
            int heightPix = (int) utils.dpToPix((lines + 1) * 20) + 60; // one lines + label and padding
            Log.i(TAG, "getView: height " + heightPix);
            params.height = heightPix;
        } else if (feedbackElement.getFeedbackType() == TYPE_RATING || feedbackElement.getLayoutType() != 0) {
            params = feedback_gv.getLayoutParams();
            int heightPix = (int) utils.dpToPix(feedbackElement.getVotingOptions().split("\\|").length * 64);
            if (feedbackElement.getLayoutType() != 0) {
                heightPix = (int) utils.dpToPix(feedbackElement.getVotingOptions().split("\\|").length * 58);
            }
            Log.i(TAG, "getView: height " + heightPix);
            params.height = heightPix;
        } else {
            params = feedback_gv.getLayoutParams();
            // The float cast keeps the half: 5 / 2 gives 2.5, which ceil turns into 3 rows.
            // Integer division would give 2 rows and drop the last button's row.
            int lines = (int) Math.ceil((float) feedbackElement.getVotingOptions().split("\\|").length / 2);
            int heightPix = (int) utils.dpToPix(lines * 54); // two columns
            Log.i(TAG, "getView: height " + heightPix);
            params.height = heightPix;
        }
        feedback_gv.setLayoutParams(params);

        // Looked up by element id in Utils. When found, the page is read-only and its stored
        // answer is shown.
        existingFeedback = utils.getFeedback(infotainment, feedbackElement.getId());
        hasFeedback = existingFeedback != null;

        if (hasFeedback) {
            feedback_send_button.setClickable(false);
            feedback_send_button.setEnabled(false);
        } else {
            feedback_send_button.setClickable(true);
            feedback_send_button.setEnabled(true);
        }
        // Shows the 1-based position from the field, which equals the argument at every call site;
        // the third of four pages reads "3/4".
        tv_feedback_pager.setText((currentFeedbackElement + 1) + "/" + infotainment.getFeedbackElements().size());
        tv_feedback_pager.setVisibility(View.VISIBLE);
        if (feedbackElement.getText() != null && !feedbackElement.getText().equals("")) {
            // Paragraph tags are stripped before the HTML is rendered, so the label does not get
            // paragraph spacing; an empty or null text hides the label.
            tv_feedback_label.setText(Html.fromHtml(feedbackElement.getText().replace("<p>", "").replace("</p>", ""), Html.FROM_HTML_MODE_LEGACY));
            tv_feedback_label.setVisibility(View.VISIBLE);
        } else {
            tv_feedback_label.setText("");
            tv_feedback_label.setVisibility(View.GONE);
        }


        // Navigation by position. A single page shows only send and hides the pager. The first
        // page shows next, the last shows back and send, and a middle page shows back and next.
        // Back is made INVISIBLE, not GONE, on the first page so it still takes up its space in
        // the row.
        if (currentFeedbackElementIter == 0 && currentFeedbackElementIter == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.GONE);
            tv_feedback_pager.setVisibility(View.INVISIBLE);
        } else if (currentFeedbackElementIter == 0) {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        } else if (currentFeedbackElementIter == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.GONE);
        } else {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        }

        // Button voting types use two columns unless the element asks for a list layout; every
        // other type uses one column.
        if (feedbackElement.getFeedbackType() == TYPE_VOTING_BUTTON || feedbackElement.getFeedbackType() == TYPE_MVOTING) {
            feedback_gv.setNumColumns(2);
            if (feedbackElement.getLayoutType() != 0) {
                feedback_gv.setNumColumns(1);
            }
        } else {
            feedback_gv.setNumColumns(1);
        }
        Log.i(TAG, "prepare feedback");

        // Answer used to fill the adapter: the stored answer wins, then this session's answer for
        // the page, and null makes the adapter start from defaults.
        String thisFeedback = hasFeedback ? existingFeedback.getMultiFeedback() : feedbackResultMap.get(currentFeedbackElement);
        FeedbackAdapter feedbackAdapter = new FeedbackAdapter(getApplicationContext(), feedbackElement, thisFeedback);
        feedback_gv.setAdapter(feedbackAdapter);
        Log.i(TAG, "voting options: " + infotainment.getVotingOptions());
    }

    /**
     * Binds views and fills them from the record, sets up the quiz and reward labels, wires the
     * three feedback buttons, shows the first page, loads the image and wires the media and store
     * buttons. It depends on onCreate having set infotainment and font.
     */
    private void initViews() {
        text_tv = (TextView) findViewById(R.id.campaign_text_list);
        title_tv = (TextView) findViewById(R.id.campaign_title_list);
        copyright_tv = (TextView) findViewById(R.id.campaign_title_copyright);
        image_iv = findViewById(R.id.campaign_image_list);
        campaign_yt_iv = findViewById(R.id.campaign_yt_iv);
        campaign_audio_iv = (ImageView) findViewById(R.id.campaign_audio_iv);
        campaign_web_iv = (ImageView) findViewById(R.id.campaign_web_iv);
        campaign_tts_iv = (ImageView) findViewById(R.id.campaign_tts_iv);
        campaign_shop_iv = findViewById(R.id.campaign_shop_iv);

        webView = findViewById(R.id.campaign_details_ll_webview);

        text_tv.setTypeface(font);
        title_tv.setTypeface(font);

        ll_feedback = findViewById(R.id.campaign_details_ll_feedback);
        feedback_send_button = findViewById(R.id.campaign_details_feedback_button);
        feedback_back_button = findViewById(R.id.campaign_details_feedback_button_back);
        feedback_next_button = findViewById(R.id.campaign_details_feedback_button_next);
        tv_feedback_label = findViewById(R.id.campaign_details_feedback_label);
        tv_feedback_pager = findViewById(R.id.campaign_details_feedback_pager);
        feedback_gv = findViewById(R.id.con_feedback_gv);
        tv_reward_label = findViewById(R.id.campaign_reward_text_list);
        tv_reward_label.setTypeface(font);

        quizProgressBar = findViewById(R.id.campaign_details_feedback_pager_progressbar);
        // The bar starts full; onTick then lowers it in step with the remaining seconds.
        quizProgressBar.setProgress(100);

        // Only the first element decides quiz mode. In a quiz the back button is disabled,
        // although it stays visible on later pages.
        if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0 &&
                infotainment.getFeedbackElements().get(0).getCorrectAnswers() != null &&
                !infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
            isQuiz = true;
            feedback_back_button.setEnabled(false);
        }
        quizProgressBar.setVisibility(isQuiz ? View.VISIBLE : View.GONE);

        // The reward line and its divider show only for a non-empty label, which is appended to
        // the announcement string and rendered as HTML.
        if (infotainment.getRewardLabel() != null && !infotainment.getRewardLabel().equals("")) {
            tv_reward_label.setVisibility(View.VISIBLE);
            tv_reward_label.setText(Html.fromHtml(getString(R.string.trans_con_reward_announcement) + " " + infotainment.getRewardLabel(), Html.FROM_HTML_MODE_LEGACY));
            findViewById(R.id.reward_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.reward_line).setVisibility(View.GONE);
            tv_reward_label.setVisibility(View.GONE);
        }

        if (infotainment.getCopyrightLabel() != null && !infotainment.getCopyrightLabel().isEmpty()) {
            copyright_tv.setText(infotainment.getCopyrightLabel());
            copyright_tv.setVisibility(View.VISIBLE);
        } else {
            copyright_tv.setVisibility(View.GONE);
        }

        // Next saves the visible page's answer under the current index in both maps, moves to the
        // following page and restarts the quiz timer, so each quiz page gets the full time.
        feedback_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFormCompleteness(view);

                // The adapter on the grid always belongs to the current page, so its result and
                // element match currentFeedbackElement.
                String thisFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();

                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(thisFeedback);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEventMap.put(currentFeedbackElement, feedbackEvent);
                feedbackResultMap.put(currentFeedbackElement, thisFeedback);

                initFeedback(++currentFeedbackElement);
                startTimer();
            }
        });
        // Back saves the page the same way before stepping back, so nothing chosen is lost, but it
        // does not restart the timer.
        feedback_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String thisFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();

                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(thisFeedback);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEventMap.put(currentFeedbackElement, feedbackEvent);
                feedbackResultMap.put(currentFeedbackElement, thisFeedback);

                initFeedback(--currentFeedbackElement);
            }
        });
        // Send saves the last page's event and, in a quiz, scores every page. Any wrong or missed
        // answer shows the quiz result and returns without submitting or cancelling the timer.
        // Otherwise all events are submitted, the timer is cancelled, send is disabled, and a
        // thank-you snackbar and result dialog follow.
        feedback_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String thisFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();

                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(thisFeedback);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEventMap.put(currentFeedbackElement, feedbackEvent);

                // At least one wrong answer sends control back to the user with the result dialog;
                // the stored events stay in the map, so a later send submits them all again.
                if (isQuiz) {
                    AnswerCheckReport answerCheckReport = checkAnswers();
                    if (!answerCheckReport.isAllCorrect()) {
                        quizDialog();
                        quizProgressBar.setVisibility(View.GONE);
                        return;
                    }
                }

                // Gathers every page's event. Under the non-unique flag combination each one gets
                // the shared screen id in place of the per-user id.
                List<FeedbackEvent> feedbackEventList = new ArrayList<>();
                for (FeedbackEvent feedbackEventTemp : feedbackEventMap.values()) {
                    if (!IS_TEST && IS_NOT_UNIQUE) {
                        feedbackEventTemp.setUserRef(IS_NOT_UNIQUE_SCREEN_ID);
                    }
                    feedbackEventList.add(feedbackEventTemp);
                }
                if (feedbackEventList.size() > 0) {
                    utils.addFeedbackEvents(feedbackEventList, IS_NOT_UNIQUE);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Disabled after submitting so the same set can't be sent twice from this screen.
                feedback_send_button.setEnabled(false);

                Snackbar.make(feedback_send_button,
                        feedback_send_button.getResources().getText(R.string.trm_toast_thanks_for_feedback), Snackbar.LENGTH_SHORT).show();

                // In the quiz path every answer is correct at this point, so quizDialog shows the
                // success version; other records get the plain reward dialog when a reward label
                // exists.
                if (isQuiz) {
                    quizDialog();
                    quizProgressBar.setVisibility(View.GONE);
                } else {
                    rewardDialog();
                }
                TrmTracker.getInstance(CampaignDetailActivity.this).track(TAG, infotainment.getTitle(), 3, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());
            }
        });

        tv_feedback_label.setTypeface(font);


        // Resets the activity-level button list, hiding any buttons it holds.
        unpressAll(true);

        if (infotainment == null) {
            Toast.makeText(this, R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A record without elements hides the whole feedback area; otherwise the first page is
        // built.
        if (infotainment.getFeedbackElements() == null || infotainment.getFeedbackElements().size() == 0) {
            setFeedbackMode(FEEDBACK_MODE_NO);
        } else {
            initFeedback(currentFeedbackElement);
        }

        // The same HTML text fills both the TextView and the WebView; the visibility chosen in
        // onCreate decides which one is seen.
        String html_text = infotainment.getText();
        text_tv.setText(Html.fromHtml(html_text, Html.FROM_HTML_MODE_LEGACY));
        title_tv.setText(infotainment.getTitle());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("", html_text, "text/html", "UTF-8", null);


        // Loads the image with Glide only when a reference exists, otherwise hides the view. A
        // ".gif" suffix loads it as an animated GIF. Both branches use disk caching of all
        // variants, a loading placeholder and center-crop.
        if (infotainment.getImageRef() != null && !infotainment.getImageRef().equals("")) {
            image_iv.setVisibility(View.VISIBLE);

            RequestBuilder request;
            BaseRequestOptions<RequestOptions> options;

            if (infotainment.getImageRef().endsWith(".gif")) {
                request = Glide.get(this).getRequestManagerRetriever().get(this)
                        .asGif().load(infotainment.getImageRef());
                options = new RequestOptions();
            } else {
                request = Glide.get(this).getRequestManagerRetriever().get(this)
                        .load(infotainment.getImageRef());
                options = new RequestOptions();
            }
            request.apply(options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(image_iv);
        } else {
            image_iv.setVisibility(View.GONE);
        }

        // Speech toggles: a tap while speaking stops it, otherwise any playing audio is stopped
        // first so that speech and audio never play together.
        campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.i(TAG, "read: " + infotainment.getTitle());

                if (ttsController.isSpeaking()) {
                    ttsController.stop();
                } else {
                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    }
                    ttsController.speak(infotainment);
                }
            }
        });

        // The video button shows only when a reference exists. A tap hands the reference to
        // watchYoutubeVideo and tracks action 5; without a reference the listener is cleared.
        if (infotainment.getYoutubeRef() != null && !infotainment.getYoutubeRef().equals("")) {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small);
            campaign_yt_iv.setVisibility(View.VISIBLE);
            campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());

                    watchYoutubeVideo(infotainment.getYoutubeRef());

                    TrmTracker.getInstance(CampaignDetailActivity.this).track(TAG, infotainment.getTitle(), 5, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());


                }
            });
        } else {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small_gray);
            campaign_yt_iv.setVisibility(View.GONE);
            campaign_yt_iv.setOnClickListener(null);
        }
        // Audio toggles the same way as speech and stops speech before it plays. Action 5 is
        // tracked only when playback starts, not when it stops.
        if (infotainment.getAudioRef() != null && !infotainment.getAudioRef().equals("")) {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
            campaign_audio_iv.setVisibility(View.VISIBLE);
            campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.i(TAG, "audio: " + infotainment.getAudioRef());

                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    } else {
                        if (ttsController.isSpeaking()) {
                            ttsController.stop();
                        }
                        TrmTracker.getInstance(CampaignDetailActivity.this).track(TAG, infotainment.getTitle(), 5, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());
                        mediaPlayerController.play(infotainment);
                    }
                }
            });
        } else {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_gray);
            campaign_audio_iv.setVisibility(View.GONE);
            campaign_audio_iv.setOnClickListener(null);
        }
        if (infotainment.getWebRef() != null && !infotainment.getWebRef().equals("")) {
            campaign_web_iv.setImageResource(R.drawable.ic_link);
            campaign_web_iv.setVisibility(View.VISIBLE);
            campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.i(TAG, "web: " + infotainment.getWebRef());

                    TrmTracker.getInstance(CampaignDetailActivity.this).track(TAG, infotainment.getTitle(), 5, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());

                    String url = infotainment.getWebRef();
                    try {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        URL temp_url = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK makes the browser open in its own task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }

            });
        } else {
            campaign_web_iv.setImageResource(R.drawable.ic_link_gray);
            campaign_web_iv.setVisibility(View.GONE);
            campaign_web_iv.setOnClickListener(null);
        }

        Log.i(TAG, "storeRef: " + infotainment.getStoreRef());

        // A store reference above zero shows the shop button. A tap looks the store up in Utils,
        // does nothing if it isn't found, and otherwise stores it in Utils and tracks action 6.
        if (infotainment.getStoreRef() > 0) {
            Log.i(TAG, "has store");
            campaign_shop_iv.setVisibility(View.VISIBLE);
            campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Store store = utils.getStoreByRef(infotainment.getStoreRef());
                    if (store == null) {
                        return;
                    }
                    utils.setStore(store);
                    TrmTracker.getInstance(CampaignDetailActivity.this).track(TAG, infotainment.getTitle(), 6, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());
                }
            });
        } else {
            Log.i(TAG, "NO store");
            campaign_shop_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Assigns the countdown item and starts the first quiz timer; this is the earliest point where
     * startTimer may run. Directions show only when the record, or the cached one if none is set,
     * has non-empty coordinates, and only then is the showcase offered.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_con_detail, menu);

        boolean item_map_show;
        if (infotainment == null) {
            Infotainment cachedInfotainment = utils.getInfotainment();
            item_map_show = cachedInfotainment != null && cachedInfotainment.getLatlng() != null &&
                    !cachedInfotainment.getLatlng().equals("");
        } else {
            item_map_show = infotainment.getLatlng() != null && !infotainment.getLatlng().equals("");
        }

        countdown = menu.findItem(R.id.con_menu_countdown);

        startTimer();

        MenuItem item = menu.findItem(R.id.con_menu_directions);
        item.setVisible(item_map_show);

        if (item_map_show) {
            showShowcases();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unregisters from EventBus and cancels the timer, so onFinish can't click feedback buttons on
     * a destroyed screen.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Log.i(TAG, "EventBus message: " + event.getMessage());
    }

    /**
     * Directions saves the coordinates in preferences under "directions_to", then checks location
     * in order. A mode that is off or can't be read shows the GPS dialog and stops. A missing
     * fine-location permission requests it with request code 4 and stops. Only when both checks
     * pass is action 5 tracked. Home finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.con_menu_directions) {
            utils.getPrefs().edit().putString("directions_to", infotainment.getLatlng()).apply();

            int locationMode;
            try {
                // A missing setting is treated as LOCATION_MODE_OFF, so the GPS dialog appears in
                // that case too.
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
                e.printStackTrace();
            }

            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                handleGpsSwitch();
                return super.onOptionsItemSelected(item);
            }

            if (ContextCompatHelper.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        4);
                return super.onOptionsItemSelected(item);
            }

            TrmTracker.getInstance(this).track(TAG, infotainment.getTitle(), 5, (TrmTracker.getContentType(infotainment)), infotainment.getGroupRef());
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops speech and audio and releases the player whenever the screen leaves the foreground, so
     * playback never continues behind another activity.
     */
    @Override
    public void onPause() {
        ttsController.stop();
        mediaPlayerController.stop();
        mediaPlayerController.release();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Takes a full link. When an id can be extracted it opens the "vnd.youtube:" scheme so that an
     * installed video app handles it; otherwise the link itself is opened. If no activity accepts
     * the intent, the raw link is opened again as a plain view intent.
     */
    public void watchYoutubeVideo(String id) {
        final String videoId = getYoutubeId(id);
        try {
            Intent intent;
            if (videoId == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    /**
     * Resets the activity-level buttons without hiding them.
     */
    private void unpressAll() {
        unpressAll(false);

    }

    /**
     * Unchecks every activity-level checkbox and radio button, and also hides them when removeAll
     * is true.
     */
    private void uncheckAll(boolean removeAll) {
        for (CheckBox checkBox : checkBoxList) {
            checkBox.setChecked(false);
            if (removeAll) {
                checkBox.setVisibility(View.GONE);
            }
        }
        for (RadioButton radioButton : radioButtonList) {
            radioButton.setChecked(false);
            if (removeAll) {
                radioButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the pressed look of the activity-level buttons, using the platform's light background
     * with black text; removeAll also hides them.
     */
    private void unpressAll(boolean removeAll) {
        for (Button button : buttonList) {
            button.setPressed(false);
            button.setBackgroundColor(getResources().getColor(android.R.color.background_light));
            button.setTextColor(Color.BLACK);
            if (removeAll) {
                button.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it dismisses the dialog only when one
     * exists and is showing.
     */
    public void closeDialog(View view) {
        if (rewardDialog != null && rewardDialog.isShowing())
            rewardDialog.dismiss();
    }

    /**
     * Runs only in a quiz whose record has a timer. Any running timer is cancelled first, so each
     * call restarts the full quizTimer seconds, ticking once per second.
     */
    private void startTimer() {
        if (isQuiz) {
            if (infotainment.getQuizTimer() != null) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countdown.setVisible(true);
                countDownTimer = new CountDownTimer(infotainment.getQuizTimer() * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        double tickSize = 100.0 / infotainment.getQuizTimer();
                        // Adding 1000 ms rounds the remaining time up, so the first tick shows the
                        // full time. With a 30 s timer, 29,400 ms left gives 30 s, "00:30" and
                        // progress round(3.33 × 30) = 100; 14,500 ms left gives 15 s and progress
                        // 50.
                        long seconds = (millisUntilFinished + 1000) / 1000;
                        countdown.setTitle(DateUtils.formatElapsedTime(seconds));
                        quizProgressBar.setProgress((int) Math.round(tickSize * seconds));
                    }

                    // When time runs out, the page's current answer is submitted for the user:
                    // next when it is visible, otherwise send, which then scores the quiz.
                    public void onFinish() {
                        countdown.setTitle("0:00");
                        if (feedback_next_button.getVisibility() == View.VISIBLE) {
                            feedback_next_button.callOnClick();
                        } else if (feedback_send_button.getVisibility() == View.VISIBLE) {
                            feedback_send_button.callOnClick();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Shows the quiz result, and only for a quiz that has a reward label; otherwise it returns
     * silently. Answers are scored again here. All correct: the reward text, an OK button that
     * finishes the activity and a pickup button that opens LoyaltyRedeemActivity. Anything else: a
     * message formatted with the correct count and the expected count.
     */
    private void quizDialog() {
        if (!isQuiz) {
            return;
        }
        if (infotainment.getRewardLabel() == null) {
            return;
        }

        AnswerCheckReport answerCheckReport = checkAnswers();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        View dialogView = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) dialogView.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        if (answerCheckReport.isAllCorrect()) {
            String rewardMessage = getResources().getString(R.string.trans_con_quiz_correct);
            if (infotainment.getRewardLabel() != null) {
                rewardMessage = new StringBuilder(rewardMessage).append("\n").append(getResources().getString(R.string.trans_con_reward_announcement2)).append(infotainment.getRewardLabel()).toString();
            }
            ((TextView) dialogView.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(rewardMessage, Html.FROM_HTML_MODE_LEGACY));

            // Both success buttons finish this activity after acting, so the user can't return to
            // the finished quiz.
            DialogInterface.OnClickListener abschliessen = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            };
            builder.setNeutralButton(android.R.string.ok, abschliessen);

            DialogInterface.OnClickListener pickupListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(CampaignDetailActivity.this, LoyaltyRedeemActivity.class);
                    // The redeem screen receives the record's group ref under "infoRef".
                    intent.putExtra("infoRef", infotainment.getGroupRef());
                    startActivity(intent);
                    finish();

                }
            };
            builder.setPositiveButton("Preis abholen", pickupListener);

            // The layout's own button is hidden in the success case, where the dialog's buttons
            // take its place.
            dialogView.findViewById(R.id.con_rew_dia_button).setVisibility(View.GONE);
        } else {
            // The format string receives the user's correct count, then the expected total; for
            // the checkAnswers example that is 1 and 2.
            String rewardMessage = String.format(getResources().getString(R.string.trans_con_quiz_incorrect), answerCheckReport.getMyCorrectAnswers(), answerCheckReport.getCorrectAnswers());
            ((TextView) dialogView.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(rewardMessage, Html.FROM_HTML_MODE_LEGACY));
        }
        builder.setView(dialogView);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    /**
     * Shows the plain reward announcement after a non-quiz send; without a reward label nothing is
     * shown.
     */
    private void rewardDialog() {
        if (infotainment.getRewardLabel() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) dialogView.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        ((TextView) dialogView.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(getResources().getString(R.string.trans_con_reward_announcement2) + infotainment.getRewardLabel(), Html.FROM_HTML_MODE_LEGACY));
        builder.setView(dialogView);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    /**
     * Sets the visibility of the feedback area for a mode and records the mode. RESULT labels the
     * area as already answered and shows a fixed button per option. These options are split on ","
     * while the adapter splits on "|", and the mode expects buttonList to hold a button for each
     * option.
     */
    private void setFeedbackMode(int currentVotingMode) {
        this.currentVotingMode = currentVotingMode;
        switch (currentVotingMode) {
            case FEEDBACK_MODE_NO: {
                ll_feedback.setVisibility(View.GONE);
                break;
            }
            case FEEDBACK_MODE_OPEN: {
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                break;
            }
            case FEEDBACK_MODE_SEND: {
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.GONE);
                feedback_send_button.setClickable(false);
                break;
            }
            case FEEDBACK_MODE_RESULT: {
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                tv_feedback_label.setText(R.string.trans_con_feedback_label_feedbacked);
                // show right amount of buttons
                String[] xtingElement = infotainment.getVotingOptions().split(",");
                Log.i(TAG, "getVotingOptions : " + xtingElement.length);
                unpressAll();
                for (int i = 0; i < xtingElement.length; i++) {
                    buttonList.get(i).setText(xtingElement[i]);
                    buttonList.get(i).setVisibility(View.VISIBLE);
                    buttonList.get(i).setClickable(false);
                    buttonList.get(i).setEnabled(true);
                }
                this.feedback_send_button.setClickable(false);
                feedback_send_button.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Shows the single-step showcase that points at the directions action, unless it was completed
     * before; completion is recorded through ConfigInitializer.
     */
    private void showShowcases() {
        if (ConfigInitializer.beenDone(0, SHOWCASE_ID)) {
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ShowcaseChain tl = new ShowcaseChain(
                new ShowcaseChain.ShowcaseContent(
                        new ToolbarActionItemTarget(toolbar, R.id.con_menu_directions),
                        getString(R.string.showcase_campaign_detail_title1),
                        getString(R.string.showcase_campaign_detail_text1))
        );
        tl.show(this, new ShowcaseChain.Callback() {
            @Override
            public void onShowcaseComplete() {
                ConfigInitializer.markDone(SHOWCASE_ID);
            }
        });
    }

    /**
     * Counts produced by checkAnswers. correctAnswers is the total of expected options,
     * myCorrectAnswers the chosen expected ones, and answers counts both correct and wrong marks.
     * allCorrect starts true and turns false on the first wrongAnswer. The private constructor
     * still lets the enclosing activity create it.
     */
    public class AnswerCheckReport {
        private int answers = 0;
        private int correctAnswers = 0;
        private int myCorrectAnswers = 0;
        private boolean allCorrect = true;

        private AnswerCheckReport() {
        }

        public int getAnswers() {
            return answers;
        }

        public void correctAnswer(int amount) {
            correctAnswers += amount;
        }

        public int getCorrectAnswers() {
            return correctAnswers;
        }

        public int getMyCorrectAnswers() {
            return myCorrectAnswers;
        }

        public void wrongAnswer() {
            answers++;
            allCorrect = false;
        }

        public void myCorrectAnswer() {
            answers++;
            myCorrectAnswers++;
        }

        public boolean isAllCorrect() {
            return allCorrect;
        }
    }

    /**
     * Grid adapter for one feedback element, with one cell per option split on "|". feedbackValues
     * holds one string per option, and getFeedbackResult joins them with ",". For options
     * "Yes|No|Maybe" with the second chosen, the result is "false,true,false"; a rating gives
     * values such as "4.0", and edit text gives the typed strings. The Boolean arrays track the
     * selection per control kind for the voting types.
     */
    public class FeedbackAdapter extends BaseAdapter {

        /**
         * The adapter's own lists; the adapter's unpressAll and uncheckAll work only on cells it
         * has built itself.
         */
        List<Button> buttonList = new ArrayList<>();
        List<CheckBox> checkBoxList = new ArrayList<>();
        List<RadioButton> radioButtonList = new ArrayList<>();
        /**
         * Parallel to optionList: each index holds the answer for that option and is what next,
         * back and send save.
         */
        String[] feedbackValues;
        String[] editTextValues;
        Boolean[] buttonSelections;
        Boolean[] checkBoxSelections;
        Boolean[] radioSelections;
        private Context context;
        private final List<String> optionList;
        final int inputType;
        FeedbackElement feedbackElement;

        /**
         * Without a saved answer, the defaults are "1.0" per rating row, "" per text field, and
         * "false" per voting option together with all-false selection arrays. Selection arrays are
         * only created for voting types, and the button helpers need them. A saved answer is
         * parsed by setFeedbackResult instead.
         */
        public FeedbackAdapter(final Context context, FeedbackElement feedbackElement, String feedbackResult) {
            this.context = context;
            this.feedbackElement = feedbackElement;
            this.optionList = Arrays.asList(feedbackElement.getVotingOptions().split("\\|"));
            if (feedbackResult == null) {
                feedbackValues = new String[optionList.size()];
                if (feedbackElement.getFeedbackType() == TYPE_RATING) {
                    Arrays.fill(feedbackValues, "1.0");
                } else if (feedbackElement.getFeedbackType() == TYPE_EDIT_TEXT) {
                    Arrays.fill(feedbackValues, "");
                    editTextValues = new String[optionList.size()];
                } else {
                    Arrays.fill(feedbackValues, "false");
                    buttonSelections = new Boolean[optionList.size()];
                    Arrays.fill(buttonSelections, false);
                    checkBoxSelections = new Boolean[optionList.size()];
                    Arrays.fill(checkBoxSelections, false);
                    radioSelections = new Boolean[optionList.size()];
                    Arrays.fill(radioSelections, false);
                }
            } else {
                setFeedbackResult(feedbackResult);
            }

            // Assigned after parsing; setFeedbackResult reads the type from the element directly.
            this.inputType = feedbackElement.getFeedbackType();
        }

        /**
         * Rebuilds state from a saved comma string. Edit text splits with a limit equal to the
         * option count, so with one option the text "a,b" stays whole. Voting answers parse each
         * entry as a Boolean. A saved string with fewer entries than options raises an exception
         * that is swallowed, so the remaining array slots stay null.
         */
        private void setFeedbackResult(String feedbackResult) {
            if (feedbackElement.getFeedbackType() == TYPE_EDIT_TEXT) {
                feedbackValues = feedbackResult.split(",", optionList.size());
                editTextValues = new String[optionList.size()];
                try {
                    for (int i = 0; i < optionList.size(); i++) {
                        editTextValues[i] = feedbackValues[i];
                    }
                } catch (Exception e) {
                }
            } else {
                feedbackValues = feedbackResult.split(",");
                buttonSelections = new Boolean[optionList.size()];
                checkBoxSelections = new Boolean[optionList.size()];
                radioSelections = new Boolean[optionList.size()];
                try {
                    for (int i = 0; i < optionList.size(); i++) {
                        buttonSelections[i] = Boolean.parseBoolean(feedbackValues[i]);
                        checkBoxSelections[i] = Boolean.parseBoolean(feedbackValues[i]);
                        radioSelections[i] = Boolean.parseBoolean(feedbackValues[i]);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public String getItem(int position) {
            return optionList.get(position);
        }

        /**
         * Every cell reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a cell only when there is no view to recycle; a recycled view is returned as it
         * is, with the listeners and tags from when it was built. The switch on inputType decides
         * the cell kind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Log.i(TAG, "getView: xtingElement.size " + optionList.size());
            Log.i(TAG, "getView: position= " + position);

            View gridView;
            if (convertView == null) {
                gridView = new View(context);

                switch (inputType) {
                    // Single-choice voting. With layout 0 each option is a plain Button tagged
                    // with its position and element, and it is disabled when a stored answer
                    // exists.
                    case TYPE_VOTING_BUTTON: {

                        if (feedbackElement.getLayoutType() == 0) {
                            // get a new button and add values.
                            Button button;
                            button = new Button(context);
                            gridView = button;
                            button.setText(optionList.get(position));
                            button.setTypeface(font);
                            button.setMaxLines(2);
                            gridView.setTag(R.id.campaign_details_feedback_label, position);
                            gridView.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            if (!hasFeedback) {
                                gridView.setEnabled(true);
                            } else {
                                gridView.setEnabled(false);
                            }
                            gridView.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);

                                    // type always holds TYPE_VOTING_BUTTON in this case, so the
                                    // single-choice branch runs: every adapter button is cleared,
                                    // this one is highlighted, and feedbackValues becomes one-hot.
                                    // Tapping the second of three gives "false,true,false".
                                    if (type == TYPE_VOTING_BUTTON) {
                                        unpressAll(false);
                                        Button b = (Button) v;
                                        b.setPressed(true);
                                        b.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                        b.setTextColor(Color.WHITE);
                                        int tag = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[tag] = "true";
                                    } else {
                                        Button b = (Button) v;
                                        int tag = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        // Toggle path: setButtonPressed flips both arrays at the
                                        // tag, then feedbackValues is rebuilt from
                                        // buttonSelections; selections true, false, true give
                                        // "true,false,true".
                                        if (buttonSelections[tag]) {
                                            setButtonPressed(b, false);
                                            feedbackValues = TextUtils.join(",", buttonSelections).split(",");
                                        } else {
                                            setButtonPressed(b, true);
                                            feedbackValues = TextUtils.join(",", buttonSelections).split(",");
                                        }
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });

                            // Registered so that unpressAll can clear it when another option is
                            // chosen.
                            buttonList.add(button);

                            // Single-choice cells pass hasFeedback as moreOpac, so a locked page
                            // shows its stored choice in a different color.
                            if (inputType == TYPE_VOTING_BUTTON) {
                                setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]), hasFeedback);
                            } else {
                                setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]));
                            }

                        } else {
                            // A non-zero layout uses a row with both a checkbox and a radio
                            // button. Layout 1 shows only the radio button and layout 2 only the
                            // checkbox; other values leave both as the layout file defines them.
                            feedback_gv.setNumColumns(1);
                            // inflate a new grid element and add values.
                            gridView = inflater.inflate(R.layout.content_voting_grid_element, null);

                            // set value into textview
                            CheckBox checkBox = (CheckBox) gridView
                                    .findViewById(R.id.campaign_voting_grid_cb);
                            RadioButton radioButton = (RadioButton) gridView
                                    .findViewById(R.id.campaign_voting_grid_rb);

                            checkBox.setText(optionList.get(position));
                            radioButton.setText(optionList.get(position));

                            checkBox.setTypeface(font);
                            radioButton.setTypeface(font);

                            if (feedbackElement.getLayoutType() == 1) {
                                checkBox.setVisibility(View.GONE);
                                radioButton.setVisibility(View.VISIBLE);
                            } else if (feedbackElement.getLayoutType() == 2) {
                                checkBox.setVisibility(View.VISIBLE);
                                radioButton.setVisibility(View.GONE);
                            }

                            checkBox.setTag(R.id.campaign_details_feedback_label, position);
                            checkBox.setTag(R.id.campaign_details_feedback_pager, feedbackElement);

                            if (!hasFeedback) {
                                checkBox.setEnabled(true);
                            } else {
                                checkBox.setEnabled(false);
                            }
                            // Both controls start from the same stored value, whichever of them is
                            // visible.
                            checkBox.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            radioButton.setTag(R.id.campaign_details_feedback_label, position);
                            radioButton.setTag(R.id.campaign_details_feedback_pager, feedbackElement);

                            if (!hasFeedback) {
                                radioButton.setEnabled(true);
                            } else {
                                radioButton.setEnabled(false);
                            }
                            radioButton.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            checkBox.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);
                                    // Single choice through a checkbox: every control is
                                    // unchecked, this one checked, and all arrays reset, so only
                                    // this option's value is "true".
                                    if (type == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        CheckBox c = (CheckBox) v;
                                        c.setChecked(true);
                                        int tag = (int) c.getTag(R.id.campaign_details_feedback_label);

                                        Arrays.fill(buttonSelections, false);
                                        Arrays.fill(checkBoxSelections, false);
                                        Arrays.fill(feedbackValues, "false");

                                        feedbackValues[tag] = "true";
                                    } else {
                                        CheckBox c = (CheckBox) v;
                                        int tag = (int) c.getTag(R.id.campaign_details_feedback_label);

                                        // Multi-choice toggle: flips this option in feedbackValues
                                        // and checkBoxSelections, then rebuilds feedbackValues
                                        // from the selections so both agree.
                                        if (!checkBoxSelections[tag]) {
                                            feedbackValues[position] = "true";
                                            checkBoxSelections[position] = true;
                                        } else {
                                            feedbackValues[position] = "false";
                                            checkBoxSelections[position] = false;
                                        }
                                        feedbackValues = TextUtils.join(",", checkBoxSelections).split(",");
                                        Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            radioButton.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);
                                    // Radio single choice works like the checkbox case. In the
                                    // multi-choice branch a tap only ever sets its option to true,
                                    // and feedbackValues is then rebuilt from radioSelections.
                                    if (type == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        RadioButton r = (RadioButton) v;
                                        r.setChecked(true);
                                        int tag = (int) r.getTag(R.id.campaign_details_feedback_label);

                                        Arrays.fill(buttonSelections, false);
                                        Arrays.fill(radioSelections, false);
                                        Arrays.fill(feedbackValues, "false");

                                        feedbackValues[tag] = "true";
                                    } else {
                                        RadioButton r = (RadioButton) v;
                                        int tag = (int) r.getTag(R.id.campaign_details_feedback_label);

                                        if (!radioSelections[tag]) {
                                            feedbackValues[position] = "true";
                                            radioSelections[position] = true;
                                        } else {
                                            feedbackValues[position] = "true";
                                            radioSelections[position] = true;
                                        }
                                        feedbackValues = TextUtils.join(",", radioSelections).split(",");
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            // Registered so that uncheckAll can reach it from other cells' click
                            // handlers.
                            checkBoxList.add(checkBox);
                            radioButtonList.add(radioButton);
                        }
                        break;
                    }
                    // Multi-choice voting builds the same cells as TYPE_VOTING_BUTTON. Here type
                    // holds TYPE_MVOTING, so every click handler takes its toggle branch and each
                    // option is chosen on its own.
                    case TYPE_MVOTING: {

                        if (feedbackElement.getLayoutType() == 0) {
                            // get a new button and add values.
                            Button button;
                            button = new Button(context);
                            gridView = button;
                            button.setText(optionList.get(position));
                            button.setTypeface(font);
                            button.setMaxLines(2);
                            gridView.setTag(R.id.campaign_details_feedback_label, position);
                            gridView.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            if (!hasFeedback) {
                                gridView.setEnabled(true);
                            } else {
                                gridView.setEnabled(false);
                            }
                            gridView.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);

                                    if (type == TYPE_VOTING_BUTTON) {
                                        unpressAll(false);
                                        Button b = (Button) v;
                                        b.setPressed(true);
                                        b.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                        b.setTextColor(Color.WHITE);
                                        int tag = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[tag] = "true";
                                    } else {
                                        Button b = (Button) v;
                                        int tag = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        if (buttonSelections[tag]) {
                                            setButtonPressed(b, false);
                                            feedbackValues = TextUtils.join(",", buttonSelections).split(",");
                                        } else {
                                            setButtonPressed(b, true);
                                            feedbackValues = TextUtils.join(",", buttonSelections).split(",");
                                        }
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });

                            buttonList.add(button);

                            if (inputType == TYPE_VOTING_BUTTON) {
                                setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]), hasFeedback);
                            } else {
                                // Multi-choice buttons start in their normal colors even on a
                                // locked page.
                                setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]));
                            }

                        } else {
                            feedback_gv.setNumColumns(1);
                            // inflate a new grid element and add values.
                            gridView = inflater.inflate(R.layout.content_voting_grid_element, null);

                            // set value into textview
                            CheckBox checkBox = (CheckBox) gridView
                                    .findViewById(R.id.campaign_voting_grid_cb);
                            RadioButton radioButton = (RadioButton) gridView
                                    .findViewById(R.id.campaign_voting_grid_rb);

                            checkBox.setText(optionList.get(position));
                            radioButton.setText(optionList.get(position));

                            checkBox.setTypeface(font);
                            radioButton.setTypeface(font);

                            if (feedbackElement.getLayoutType() == 1) {
                                checkBox.setVisibility(View.GONE);
                                radioButton.setVisibility(View.VISIBLE);
                            } else if (feedbackElement.getLayoutType() == 2) {
                                checkBox.setVisibility(View.VISIBLE);
                                radioButton.setVisibility(View.GONE);
                            }

                            checkBox.setTag(R.id.campaign_details_feedback_label, position);
                            checkBox.setTag(R.id.campaign_details_feedback_pager, feedbackElement);

                            if (!hasFeedback) {
                                checkBox.setEnabled(true);
                            } else {
                                checkBox.setEnabled(false);
                            }
                            checkBox.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            radioButton.setTag(R.id.campaign_details_feedback_label, position);
                            radioButton.setTag(R.id.campaign_details_feedback_pager, feedbackElement);

                            if (!hasFeedback) {
                                radioButton.setEnabled(true);
                            } else {
                                radioButton.setEnabled(false);
                            }
                            radioButton.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            checkBox.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);
                                    if (type == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        CheckBox c = (CheckBox) v;
                                        c.setChecked(true);
                                        int tag = (int) c.getTag(R.id.campaign_details_feedback_label);

                                        Arrays.fill(buttonSelections, false);
                                        Arrays.fill(checkBoxSelections, false);
                                        Arrays.fill(feedbackValues, "false");

                                        feedbackValues[tag] = "true";
                                    } else {
                                        CheckBox c = (CheckBox) v;
                                        int tag = (int) c.getTag(R.id.campaign_details_feedback_label);

                                        if (!checkBoxSelections[tag]) {
                                            feedbackValues[position] = "true";
                                            checkBoxSelections[position] = true;
                                        } else {
                                            feedbackValues[position] = "false";
                                            checkBoxSelections[position] = false;
                                        }
                                        feedbackValues = TextUtils.join(",", checkBoxSelections).split(",");
                                        Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            radioButton.setOnClickListener(new MyClickListener() {
                                int type = inputType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + type);
                                    if (type == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        RadioButton r = (RadioButton) v;
                                        r.setChecked(true);
                                        int tag = (int) r.getTag(R.id.campaign_details_feedback_label);

                                        Arrays.fill(buttonSelections, false);
                                        Arrays.fill(radioSelections, false);
                                        Arrays.fill(feedbackValues, "false");

                                        feedbackValues[tag] = "true";
                                    } else {
                                        RadioButton r = (RadioButton) v;
                                        int tag = (int) r.getTag(R.id.campaign_details_feedback_label);

                                        if (!radioSelections[tag]) {
                                            feedbackValues[position] = "true";
                                            radioSelections[position] = true;
                                        } else {
                                            feedbackValues[position] = "true";
                                            radioSelections[position] = true;
                                        }
                                        feedbackValues = TextUtils.join(",", radioSelections).split(",");
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            checkBoxList.add(checkBox);
                            radioButtonList.add(radioButton);
                        }

                        break;
                    }
                    // One row per option with a label and a RatingBar. An empty option uses the
                    // default rate label and hides the page label; otherwise the page label is
                    // shown. The last row built sets that visibility.
                    case TYPE_RATING: {
                        // inflate a new grid element and add values.
                        gridView = inflater.inflate(R.layout.content_rating_grid_element, null);

                        // set value into textview
                        TextView textView = (TextView) gridView
                                .findViewById(R.id.campaign_rating_grid_text);
                        if (optionList.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            textView.setText(R.string.trans_con_feedback_label_rate);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            textView.setText(optionList.get(position));
                        }
                        textView.setTypeface(font);

                        RatingBar rb = (RatingBar) gridView.findViewById(R.id.campaign_rating_grid_ratingBar);
                        // The number of stars comes from the element, in steps of one. The initial
                        // value is the stored string, "1.0" by default.
                        rb.setNumStars(feedbackElement.getRatingUnits());
                        rb.setStepSize(1);
                        rb.setRating(Float.parseFloat(feedbackValues[position]));
                        rb.setTag(R.id.campaign_details_feedback_label, position);
                        rb.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                        if (!hasFeedback) {
                            rb.setEnabled(true);
                        } else {
                            rb.setEnabled(false);
                        }
                        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar rb, float rating, boolean fromUser) {
                                // Ratings below one are pushed back to one. Calling setRating
                                // fires this listener again with 1, and that second call stores
                                // "1.0"; other values are stored as floats, so four stars become
                                // "4.0".
                                if (rating < 1) {
                                    rb.setRating(1);
                                    return;
                                }
                                int pos = (int) rb.getTag(R.id.campaign_details_feedback_label);
                                feedbackValues[pos] = "" + rating;
                            }
                        });

                        break;
                    }
                    // One row per option with a label and a multi-line text field; the label rules
                    // are the same as for ratings.
                    case TYPE_EDIT_TEXT: {
                        // inflate a new grid element and add values.
                        gridView = inflater.inflate(R.layout.content_edittext_grid_element, null);

                        // set value into textview
                        EditText editText = (EditText) gridView
                                .findViewById(R.id.campaign_edittext_grid_et);

                        // While the field has focus, the enclosing ScrollView is told not to
                        // intercept touches, so a drag scrolls the field's own text; a scroll
                        // action hands control back.
                        editText.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                if (editText.hasFocus()) {
                                    ScrollView scrollView = ((ScrollView) findViewById(R.id.campaign_details_sv));
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                    // Vertical scroll
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL: {
                                            scrollView.requestDisallowInterceptTouchEvent(
                                                    false);
                                            return true;
                                        }
                                    }
                                }
                                return false;
                            }
                        });
                        TextView textView = (TextView) gridView
                                .findViewById(R.id.campaign_edittext_grid_text);
                        if (optionList.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            textView.setText(R.string.trans_con_feedback_label_edittext);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            textView.setText(optionList.get(position));
                        }
                        // The field starts with the saved text, and the watcher writes every edit
                        // straight into feedbackValues, so the next getFeedbackResult sees it
                        // without a separate save step.
                        editText.setText(feedbackValues[position]);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                feedbackValues[position] = s.toString();
                            }
                        });

                        break;
                    }
                }

            } else {
                gridView = convertView;
            }


            return gridView;
        }

        public FeedbackElement getFeedbackElement() {
            return feedbackElement;
        }

        /**
         * Called by next, back and send. Values joined with "," are what checkAnswers later splits
         * again.
         */
        public String getFeedbackResult() {
            return TextUtils.join(",", feedbackValues);
        }
        /**
         * Colors a button and writes its state into both feedbackValues and buttonSelections at
         * the button's position tag. Pressed uses white text on colorPrimary when moreOpac is set,
         * otherwise on colorPrimaryDark. Unpressed uses light gray, with dark gray text under
         * moreOpac or black otherwise. buttonSelections must exist, as it does for voting types.
         */
        private void setButtonPressed(Button btn, boolean pressed, boolean moreOpac) {

            int position = (int) btn.getTag(R.id.campaign_details_feedback_label);
            if (pressed) {
                btn.setBackgroundColor(getResources().getColor(moreOpac ? R.color.colorPrimary : R.color.colorPrimaryDark));
                btn.setTextColor(Color.WHITE);
                feedbackValues[position] = "true";
                buttonSelections[position] = true;
            } else {
                btn.setBackgroundColor(Color.LTGRAY);
                if (moreOpac) {
                    btn.setTextColor(Color.DKGRAY);
                } else {
                    btn.setTextColor(Color.BLACK);
                }
                feedbackValues[position] = "false";
                buttonSelections[position] = false;
            }
        }


        /**
         * The usual call, with moreOpac false.
         */
        private void setButtonPressed(Button btn, boolean pressed) {
            setButtonPressed(btn, pressed, false);
        }

        /**
         * Only restores the look of the adapter's buttons; the callers reset feedbackValues
         * themselves.
         */
        private void unpressAll(boolean removeAll) {
            for (final Button button : buttonList) {
                button.setPressed(false);
                button.setBackgroundColor(Color.LTGRAY);
                button.setTextColor(Color.BLACK);
                if (removeAll) {
                    button.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Unchecks the adapter's own checkboxes and radio buttons, and hides them when removeAll
         * is true; the selection arrays are left unchanged.
         */
        private void uncheckAll(boolean removeAll) {
            for (CheckBox checkBox : checkBoxList) {
                checkBox.setChecked(false);
                if (removeAll) {
                    checkBox.setVisibility(View.GONE);
                }
            }
            for (RadioButton radioButton : radioButtonList) {
                radioButton.setChecked(false);
                if (removeAll) {
                    radioButton.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Base for the cell click handlers, which call super first so that each tap is logged before
     * their own handling.
     */
    public class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "button onClick");
        }
    }
}
