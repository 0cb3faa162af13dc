/*
 * Shows one campaign item (an Infotainment) and runs its paged feedback or quiz form. onCreateView
 * resolves the item from the fragment arguments, then the host activity's intent, then the Utils
 * cache, and sorts its feedback elements; onActivityCreated then calls initViews, which binds the
 * views and listeners and opens the first page through initFeedback. Each page is drawn by a fresh
 * FeedbackAdapter in the grid, and the next, back and send buttons copy the adapter's comma-joined
 * answer into feedbackEvents and feedbackResults, keyed by page index. Send either scores a quiz
 * with checkAnswers and shows quizDialog, or stores every event through Utils and shows
 * rewardDialog. In a quiz, the countdown menu item found in onCreateOptionsMenu drives a per-page
 * timer that presses next or send when it runs out.
 */
package com.siemens.sdk.flow.trm;

import android.annotation.SuppressLint;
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
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import talnolor.ConfigInitializer;
import talnolor.ContextCompatHelper;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.Subscribe;
import talnolor.TextJoiner;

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

public class CampaignDetailFragment extends Fragment {
    /**
     * Key given to ConfigInitializer so the directions showcase in showShowcases is shown only
     * until it has been marked done once.
     */
    private static final String SHOWCASE_ID = "CAMPAIGN_DETAIL_SHOWCASE";
    private static final String TAG = CampaignDetailFragment.class.getSimpleName();
    /**
     * Feedback element type codes, compared with FeedbackElement.getFeedbackType(). Rating (1)
     * draws star bars. Button voting (2) is single choice and multi voting (3) toggles each
     * option; both draw buttons, or radio/checkbox rows when the element's layout type is
     * non-zero. Edit text (5) inflates its own layout.
     */
    private static final int TYPE_RATING = 1;
    private static final int TYPE_VOTING_BUTTON = 2;
    private static final int TYPE_MVOTING = 3;
    private static final int TYPE_VOTING_RADIO = 4;
    private static final int TYPE_EDIT_TEXT = 5;

    /**
     * Values for setFeedbackMode, which stores the last one in currentVotingMode; in the shown
     * flow only NO (from initViews) and OPEN (from initFeedback) are passed.
     */
    private static final int FEEDBACK_MODE_NO = 0;
    private static final int FEEDBACK_MODE_OPEN = 1;
    private static final int FEEDBACK_MODE_SEND = 2;
    private static final int FEEDBACK_MODE_RESULT = 3;
    /**
     * Fragment-level widget lists that the fragment's unpressAll, uncheckAll and setFeedbackMode
     * iterate; inside FeedbackAdapter, fields of the same names shadow these, so the adapter fills
     * its own lists.
     */
    List<Button> voteButtons = new ArrayList<>();
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * feedbackEvents keeps one FeedbackEvent per page index and replaces it whenever that page is
     * left again, and send submits all of them; feedbackResults keeps the same page's comma-joined
     * answer so initFeedback can restore the selections when the user comes back to a page.
     */
    Map<Integer, FeedbackEvent> feedbackEvents = new HashMap<>();
    Map<Integer, String> feedbackResults = new HashMap<>();
    /**
     * The campaign item on screen, set in onCreateView; initViews shows an error toast and
     * finishes the activity when it is still null.
     */
    Infotainment infotainment;
    Utils utils;
    WebView webView;
    /**
     * Read first in onCreateView and filled from getArguments() only while it is still null.
     */
    Bundle argumentsBundle;
    CountDownTimer countDownTimer;
    Typeface font;
    MenuItem countdown;
    AlertDialog rewardDialog;
    /**
     * When IS_NOT_UNIQUE is set and IS_TEST is not, send overwrites every event's user ref with
     * IS_NOT_UNIQUE_SCREEN_ID; IS_NOT_UNIQUE is also passed on to Utils.addFeedbackEvent.
     */
    boolean IS_TEST = false;
    boolean IS_NOT_UNIQUE = false;
    String IS_NOT_UNIQUE_SCREEN_ID = "b827eb8ecfec";
    /**
     * Set in initViews when the first feedback element has non-empty correct answers; it turns on
     * the progress bar, the timer and answer scoring, and it disables the back button.
     */
    boolean isQuiz = false;
    ProgressBar quizProgressBar;
    TextView tv_reward_label;
    private TtsController ttsController;
    private MediaPlayerController mediaPlayerController;
    protected TextView title_tv;
    protected TextView text_tv;
    protected TextView copyright_tv;
    protected ImageView image_iv;
    protected ImageView campaign_audio_iv;
    protected ImageView campaign_shop_iv;
    protected ImageView campaign_yt_iv;
    protected ImageView campaign_tts_iv;
    protected ImageView campaign_web_iv;
    LinearLayout ll_feedback;
    Button feedback_back_button;
    Button feedback_send_button;
    Button feedback_next_button;
    TextView tv_feedback_label;
    TextView tv_feedback_pager;
    GridView feedback_gv;
    /**
     * Reflects TtsController status in the read-aloud icon, which turns green while speaking; a
     * cancel stops the controller, and errors show nothing.
     */
    private final MediaStatusListener ttsListener = new OnMediaStatusListener(getActivity()) {

        @Override
        public void onCancel() {
            ttsController.stop();
        }

        @Override
        public void setPlaying(Infotainment info, boolean playing) {
            campaign_tts_iv.setImageResource(playing ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon);
        }

        @Override
        public void showErrorDialog() {
        }
    };

    /**
     * Same role as ttsListener, but for MediaPlayerController and the audio icon.
     */
    private final MediaStatusListener audioListener = new OnMediaStatusListener(getActivity()) {
        @Override
        public void onCancel() {
            mediaPlayerController.stop();
        }

        @Override
        public void setPlaying(Infotainment info, boolean playing) {
            campaign_audio_iv.setImageResource(playing ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon);
        }

        @Override
        public void showErrorDialog() {
        }
    };
    /**
     * Zero-based page index into the sorted feedback elements; next increments it and back
     * decrements it before calling initFeedback, and the pager text shows it plus one.
     */
    private int currentVotingMode = FEEDBACK_MODE_NO;
    int currentFeedbackElement = 0;
    /**
     * hasFeedback is true when Utils already holds a stored answer for the current element; it
     * disables send and every input the adapter builds, and selectedFeedback is that stored event,
     * whose values pre-fill the page.
     */
    boolean hasFeedback = false;
    FeedbackEvent selectedFeedback = null;

    public CampaignDetailFragment() {
    }

    // compares the selections of every answered element with its list of correct answer indices
    private AnswerCheckReport checkAnswers() {
        // The report starts with allCorrect true and becomes false on the first wrongAnswer call.
        AnswerCheckReport answerReport = new AnswerCheckReport();
        // The i-th value of feedbackEvents is paired with feedback element i by position; both
        // lists are read again on every loop pass.
        for (int i = 0; i < feedbackEvents.values().size(); i++) {
            FeedbackEvent fevt = (FeedbackEvent) feedbackEvents.values().toArray()[i];
            // Correct answers are zero-based option indices separated by commas, for example
            // "0,2", and they are compared as strings with the loop index j.
            List<String> correctAnswers = Arrays.asList(infotainment.getFeedbackElements().get(i).getCorrectAnswers().split(","));
            // The stored selection holds one "true" or "false" per option, in option order, as
            // built by FeedbackAdapter.
            String[] selectedAnswers = fevt.getMultiFeedback().split(",");
            answerReport.correctAnswer(correctAnswers.size());
            // Trace with correct "0,2" and selection "true,true,false": option 0 is selected and
            // correct (myCorrect 1), option 1 is selected but not correct (wrong), and option 2 is
            // correct but not selected (wrong). That gives correctAnswers 2, myCorrectAnswers 1,
            // answers 3 and allCorrect false.
            for (int j = 0; j < selectedAnswers.length; j++) {
                if (Boolean.parseBoolean(selectedAnswers[j])) {
                    if (correctAnswers.contains("" + j)) {
                        answerReport.myCorrectAnswer();
                    } else {
                        answerReport.wrongAnswer();
                    }
                } else {
                    // A correct option left unselected also counts as wrong, so isAllCorrect needs
                    // the selection to match the correct set exactly.
                    if (correctAnswers.contains("" + j)) {
                        answerReport.wrongAnswer();
                    }
                }
            }
        }
        return answerReport;
    }

    private void checkFormCompleteness(View view) {
    }

    // extracts the video id from the known YouTube URL forms
    private String getYoutubeId(String url) {
        // The lookbehind accepts text after any of the listed URL prefixes, plain or
        // percent-encoded, and the match runs up to the first '#', '&', '?' or newline. For
        // example "watch?v=abc123&list=x" gives "abc123" and "youtu.be/abc123?t=5" gives "abc123".
        Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group();
        }
        // Null tells watchYoutubeVideo to open the given string as a plain URL.
        return null;
    }

    /**
     * Does something only when the GPS provider is off: it shows a dialog that cannot be dismissed
     * by tapping outside, whose yes button opens the system location settings and whose no button
     * just cancels.
     */
    private void handleGpsSwitch() {
        LocationManager locMgr = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.gps_disabled_message_title);
            dialogBuilder.setMessage(R.string.gps_disabled_message);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The settings screen is started without waiting for a result, so the user has
                    // to choose directions again after turning location on.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

            dialogBuilder.setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            dialogBuilder.create().show();
        }
    }

    /**
     * Builds the page at position: it sizes the grid, decides whether send is allowed, sets the
     * pager and label, picks which navigation buttons show and the column count, and installs a
     * new FeedbackAdapter seeded with any stored or cached answer. The position must lie within
     * the element list; next and back are shown only where the index they move to exists.
     */
    private void initFeedback(int position) {
        // initViews calls this only when the list is non-empty; this check covers an item that has
        // no feedback list at all.
        if (infotainment.getFeedbackElements() == null) {
            return; // no feedback
        }
        FeedbackElement feedback = infotainment.getFeedbackElements().get(position);
        // The grid gets an explicit height because its size is worked out from the option count;
        // an edit-text page is a fixed 216dp.
        if (feedback.getFeedbackType() == TYPE_EDIT_TEXT) {
            ViewGroup.LayoutParams params = feedback_gv.getLayoutParams();
            int height = (int) utils.dpToPix(216); // to px
            Log.i(TAG, "getView: height " + height);
            params.height = height;
            feedback_gv.setLayoutParams(params);
        } else if (feedback.getFeedbackType() == TYPE_RATING || feedback.getLayoutType() != 0) {
            ViewGroup.LayoutParams params = feedback_gv.getLayoutParams();
            int height = (int) utils.dpToPix(feedback.getVotingOptions().split("\\|").length * 64); // dp per element, to px
            if (feedback.getLayoutType() != 0) {
                height = (int) utils.dpToPix(feedback.getVotingOptions().split("\\|").length * 58); // dp per element, to px
            }
            Log.i(TAG, "getView: height " + height);
            params.height = height;
            feedback_gv.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = feedback_gv.getLayoutParams();
            // Button pages use two columns, so rows = ceil(n/2); the float cast stops integer
            // division from dropping the last odd option. Five options give 3 rows and 162dp.
            int rows = (int) Math.ceil((float) feedback.getVotingOptions().split("\\|").length / 2);

            int height = (int) utils.dpToPix(rows * 54); // dp per row, to px
            Log.i(TAG, "getView: height " + height);
            params.height = height;
            feedback_gv.setLayoutParams(params);
        }

        // Looks up an answer Utils already stored for this element id; if there is one, send stays
        // disabled and the adapter disables its inputs through hasFeedback.
        selectedFeedback = utils.getFeedback(infotainment, feedback.getId());
        hasFeedback = selectedFeedback != null;
        if (hasFeedback) {
            feedback_send_button.setClickable(false);
            feedback_send_button.setEnabled(false);
        } else {
            feedback_send_button.setClickable(true);
            feedback_send_button.setEnabled(true);
        }
        // For example, index 1 of four elements shows "2/4".
        tv_feedback_pager.setText((currentFeedbackElement + 1) + "/" + infotainment.getFeedbackElements().size());
        tv_feedback_pager.setVisibility(View.VISIBLE);
        if (feedback.getText() == null || feedback.getText().equals("")) {
            tv_feedback_label.setText("");
            tv_feedback_label.setVisibility(View.GONE);
        } else {
            // The paragraph tags are stripped before the HTML is parsed so that the label does not
            // get paragraph spacing.
            tv_feedback_label.setText(Html.fromHtml(feedback.getText().replace("<p>", "").replace("</p>", ""), Html.FROM_HTML_MODE_LEGACY));
            tv_feedback_label.setVisibility(View.VISIBLE);
        }
        // Single page: only send shows and the pager is hidden. First page: only next. Last page:
        // back and send. Middle pages: back and next. On the first page back is INVISIBLE rather
        // than GONE, so it keeps its place in the layout.
        if (position == 0 && position == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.GONE);
            tv_feedback_pager.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        } else if (position == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.GONE);
        } else {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        }

        // Button voting pages use two columns unless the layout type is non-zero, which makes one
        // row per option; the adapter also forces one column for that layout.
        if (feedback.getFeedbackType() == TYPE_VOTING_BUTTON || feedback.getFeedbackType() == TYPE_MVOTING) {
            feedback_gv.setNumColumns(2);
            if (feedback.getLayoutType() != 0) {
                feedback_gv.setNumColumns(1);
            }
        } else {
            feedback_gv.setNumColumns(1);
        }
        Log.i(TAG, "prepare feedback");
        setFeedbackMode(FEEDBACK_MODE_OPEN);
        // A stored answer wins over this session's cached page value; null (a page not visited
        // yet) makes the adapter start from its defaults.
        String feedbackResult = hasFeedback ? selectedFeedback.getMultiFeedback() : feedbackResults.get(currentFeedbackElement);
        // A new adapter is built on every call, so widget lists and state arrays start empty for
        // each page.
        FeedbackAdapter votingAdapter = new FeedbackAdapter(getActivity().getApplicationContext(), feedback, feedbackResult);
        feedback_gv.setAdapter(votingAdapter);
        Log.i(TAG, "voting options: " + infotainment.getVotingOptions());
    }

    /**
     * Needs getView() to be non-null, so it runs from onActivityCreated after onCreateView has
     * inflated the layout.
     */
    private void initViews() {
        if (infotainment == null) {
            Toast.makeText(getActivity(), R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // Type 1 shows the text as HTML in the WebView; any other type uses the predefined text,
        // image and icon layout.
        if (infotainment.getInfotainmentType() == 1) {
            getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.GONE);
        }
        text_tv = (TextView) getView().findViewById(R.id.campaign_text_list);
        title_tv = (TextView) getView().findViewById(R.id.campaign_title_list);
        copyright_tv = (TextView) getView().findViewById(R.id.campaign_title_copyright);
        image_iv = (ImageView) getView().findViewById(R.id.campaign_image_list);

        campaign_yt_iv = (ImageView) getView().findViewById(R.id.campaign_yt_iv);
        campaign_audio_iv = (ImageView) getView().findViewById(R.id.campaign_audio_iv);
        campaign_web_iv = (ImageView) getView().findViewById(R.id.campaign_web_iv);
        campaign_tts_iv = (ImageView) getView().findViewById(R.id.campaign_tts_iv);
        campaign_shop_iv = (ImageView) getView().findViewById(R.id.campaign_shop_iv);
        webView = (WebView) getView().findViewById(R.id.campaign_details_ll_webview);

        text_tv.setTypeface(font);
        title_tv.setTypeface(font);

        ll_feedback = (LinearLayout) getView().findViewById(R.id.campaign_details_ll_feedback);
        feedback_send_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button);
        feedback_back_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button_back);
        feedback_next_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button_next);
        tv_feedback_label = (TextView) getView().findViewById(R.id.campaign_details_feedback_label);
        tv_feedback_pager = (TextView) getView().findViewById(R.id.campaign_details_feedback_pager);
        feedback_gv = (GridView) getView().findViewById(R.id.con_feedback_gv);
        tv_reward_label = (TextView) getView().findViewById(R.id.campaign_reward_text_list);
        tv_reward_label.setTypeface(font);
        quizProgressBar = (ProgressBar) getView().findViewById(R.id.campaign_details_feedback_pager_progressbar);
        // The bar starts full; each tick of the quiz timer lowers it.
        quizProgressBar.setProgress(100);

        // Only the first element decides whether the whole form is a quiz.
        if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0) {
            if (infotainment.getFeedbackElements().get(0).getCorrectAnswers() != null && !infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                isQuiz = true;
                // In a quiz, back stays disabled, so pages can only move forward.
                feedback_back_button.setEnabled(false);
            }
        }
        quizProgressBar.setVisibility(isQuiz ? View.VISIBLE : View.GONE);
        if (infotainment.getRewardLabel() == null || infotainment.getRewardLabel().equals("")) {
            tv_reward_label.setVisibility(View.GONE);
            getView().findViewById(R.id.reward_line).setVisibility(View.GONE);
        } else {
            tv_reward_label.setVisibility(View.VISIBLE);
            // The reward line is the translated announcement text, a space, then the item's reward
            // label, parsed as HTML.
            tv_reward_label.setText(Html.fromHtml(getString(R.string.trans_con_reward_announcement) + " " + infotainment.getRewardLabel(), Html.FROM_HTML_MODE_LEGACY));
            getView().findViewById(R.id.reward_line).setVisibility(View.VISIBLE);
        }
        if (infotainment.getCopyrightLabel() == null || infotainment.getCopyrightLabel().isEmpty()) {
            copyright_tv.setVisibility(View.GONE);
        } else {
            copyright_tv.setText(infotainment.getCopyrightLabel());
            copyright_tv.setVisibility(View.VISIBLE);
        }
        // Next builds an event from the adapter's current page (element id, infotainment ref,
        // joined values, random user id, time and type), stores it and the raw values under the
        // current index, then moves on.
        feedback_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFormCompleteness(view);
                String feedbackValues = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement formFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedback = new FeedbackEvent();
                feedback.setFeedbackElementRef(formFeedback.getId());
                feedback.setInfotainmentRef(formFeedback.getInfotainmentRef());
                feedback.setMultiFeedback(feedbackValues);
                feedback.setUserRef(utils.getRandomUserId());
                feedback.setEventTimestamp(new Date());
                feedback.setFeedbackElementType(formFeedback.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedback);
                feedbackResults.put(currentFeedbackElement, feedbackValues);
                // The pre-increment means the new index is stored and passed in one step;
                // startTimer gives each quiz page a fresh countdown and returns at once when the
                // form is not a quiz.
                initFeedback(++currentFeedbackElement);
                startTimer();
            }
        });

        // Back saves the page the same way as next but does not restart the timer.
        feedback_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedbackValues = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement formFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedback = new FeedbackEvent();
                feedback.setFeedbackElementRef(formFeedback.getId());
                feedback.setInfotainmentRef(formFeedback.getInfotainmentRef());
                feedback.setMultiFeedback(feedbackValues);
                feedback.setUserRef(utils.getRandomUserId());
                feedback.setEventTimestamp(new Date());
                feedback.setFeedbackElementType(formFeedback.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedback);
                feedbackResults.put(currentFeedbackElement, feedbackValues);
                initFeedback(--currentFeedbackElement);
            }
        });
        // Send saves only the current page's event into feedbackEvents; earlier pages were saved
        // by next or back.
        feedback_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedbackValues = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement formFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedback = new FeedbackEvent();
                feedback.setFeedbackElementRef(formFeedback.getId());
                feedback.setInfotainmentRef(formFeedback.getInfotainmentRef());
                feedback.setMultiFeedback(feedbackValues);
                feedback.setUserRef(utils.getRandomUserId());
                feedback.setEventTimestamp(new Date());
                feedback.setFeedbackElementType(formFeedback.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedback);
                // A quiz with any wrong answer across all saved pages shows the score dialog and
                // returns here, before anything is handed to Utils.
                if (isQuiz && !checkAnswers().isAllCorrect()) {
                    quizDialog();
                    quizProgressBar.setVisibility(View.GONE);
                    return;
                }
                // Every saved page is submitted, each page as its own event.
                for (FeedbackEvent fev : feedbackEvents.values()) {
                    if (!IS_TEST && IS_NOT_UNIQUE) {
                        fev.setUserRef(IS_NOT_UNIQUE_SCREEN_ID);
                    }
                    utils.addFeedbackEvent(fev, IS_NOT_UNIQUE);
                }
                // Cancelling stops the timer's onFinish from pressing send again after the answers
                // have been submitted.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                feedback_send_button.setEnabled(false);
                // A duration of -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(feedback_send_button, feedback_send_button.getResources().getText(R.string.trm_toast_thanks_for_feedback), -1).show();
                // A quiz reaching this point scored all correct, so quizDialog shows its reward
                // path.
                if (isQuiz) {
                    quizDialog();
                    quizProgressBar.setVisibility(View.GONE);
                } else {
                    rewardDialog();
                }
                // Same tracker call as elsewhere with the numeric code 3; the shown code passes 2
                // when the item opens, 5 for media, link and directions, and 6 for the shop.
                TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 3, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
            }
        });

        tv_feedback_label.setTypeface(font);
        // Acts on the fragment-level button list and hides every button it holds.
        unpressAll(true);

        if (infotainment.getFeedbackElements() == null || infotainment.getFeedbackElements().size() == 0) {
            setFeedbackMode(FEEDBACK_MODE_NO);
        } else {
            initFeedback(currentFeedbackElement);
        }

        // The same HTML goes into both the TextView and the WebView; only the container chosen by
        // the type check above is visible.
        String htmlText = infotainment.getText();
        text_tv.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        title_tv.setText(infotainment.getTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        // An empty base URL and JavaScript turned on apply to whatever HTML the item carries.
        webView.loadDataWithBaseURL("", htmlText, "text/html", "UTF-8", null);

        if (infotainment.getImageRef() == null || infotainment.getImageRef().equals("")) {
            image_iv.setVisibility(View.GONE);
        } else {
            image_iv.setVisibility(View.VISIBLE);

            // Refs ending in ".gif" load through asGif so they animate; both branches cache all
            // variants, show the loading placeholder and center-crop.
            if (infotainment.getImageRef().endsWith(".gif")) {
                Glide.with(getActivity()).asGif().load(infotainment.getImageRef())
                        .apply(new RequestOptions().cacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop())
                        .into(image_iv);
            } else {
                Glide.with(getActivity()).load(infotainment.getImageRef())
                        .apply(new RequestOptions().cacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop())
                        .into(image_iv);
            }
        }
        // Tapping toggles speech; when starting, it stops any playing audio first so only one of
        // the two sources plays at a time.
        campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

        // The YouTube icon and its listener exist only when the item has a non-empty YouTube ref.
        if (infotainment.getYoutubeRef() != null && !infotainment.getYoutubeRef().equals("")) {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small);
            campaign_yt_iv.setVisibility(View.VISIBLE);
            campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());
                    watchYoutubeVideo(infotainment.getYoutubeRef());
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            });
        } else {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small_gray);
            campaign_yt_iv.setVisibility(View.GONE);
            campaign_yt_iv.setOnClickListener(null);
        }

        // Audio mirrors the read-aloud toggle: a tap stops playback when playing; otherwise it
        // stops speech, tracks, and plays.
        if (infotainment.getAudioRef() == null || infotainment.getAudioRef().equals("")) {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_gray);
            campaign_audio_iv.setVisibility(View.GONE);
            campaign_audio_iv.setOnClickListener(null);
        } else {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
            campaign_audio_iv.setVisibility(View.VISIBLE);
            campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.i(TAG, "audio: " + infotainment.getAudioRef());
                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    } else {
                        if (ttsController.isSpeaking()) {
                            ttsController.stop();
                        }
                        TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                        mediaPlayerController.play(infotainment);
                    }
                }
            });
        }

        if (infotainment.getWebRef() == null || infotainment.getWebRef().equals("")) {
            campaign_web_iv.setImageResource(R.drawable.ic_link_gray);
            campaign_web_iv.setVisibility(View.GONE);
            campaign_web_iv.setOnClickListener(null);
        } else {
            campaign_web_iv.setImageResource(R.drawable.ic_link);
            campaign_web_iv.setVisibility(View.VISIBLE);
            campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "web: " + infotainment.getWebRef());
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                    String url = infotainment.getWebRef();
                    try {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        URL verifiedUrl = new URL(url);
                    } catch (MalformedURLException mfe) {
                        mfe.printStackTrace();
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
        }
        Log.i(TAG, "storeRef: " + infotainment.getStoreRef());
        // A positive store ref shows the shop icon; a tap resolves the store through Utils, makes
        // it current, and returns silently if the lookup finds nothing.
        if (infotainment.getStoreRef() > 0) {
            Log.i(TAG, "has store");
            campaign_shop_iv.setVisibility(View.VISIBLE);
            campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Store store = utils.getStoreByRef(infotainment.getStoreRef());
                    if (store == null) {
                        return;
                    }
                    utils.setStore(store);
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 6, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            });
        } else {
            Log.i(TAG, "NO store");
            campaign_shop_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the quiz result. With all answers right, it shows the correct message plus the reward:
     * OK finishes the activity, the positive button opens LoyaltyRedeemActivity with the group ref
     * as "infoRef" and then finishes, and the layout's own button is hidden. Otherwise it formats
     * the incorrect message with the user's correct count and then the expected total.
     */
    private void quizDialog() {
        if (!isQuiz) {
            return;
        }
        // Without a reward label no dialog shows at all, not even the score after wrong answers.
        if (infotainment.getRewardLabel() == null) {
            return;

        }
        // Scoring runs again here, over every saved page.
        AnswerCheckReport answerReport = checkAnswers();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        if (answerReport.isAllCorrect()) {
            String correct = getResources().getString(R.string.trans_con_quiz_correct);
            if (infotainment.getRewardLabel() != null) {
                correct = TextJoiner.concat(correct, "\n").append(getResources().getString(R.string.trans_con_reward_announcement2)).append(infotainment.getRewardLabel()).toString();
            }
            ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(correct, Html.FROM_HTML_MODE_LEGACY));
            dialogBuilder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            dialogBuilder.setPositiveButton("Preis abholen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), LoyaltyRedeemActivity.class);
                    intent.putExtra("infoRef", infotainment.getGroupRef());
                    startActivity(intent);
                    getActivity().finish();

                }
            });
            view.findViewById(R.id.con_rew_dia_button).setVisibility(View.GONE);
        } else {
            String correct = String.format(getResources().getString(R.string.trans_con_quiz_incorrect), answerReport.getMyCorrectAnswers(), answerReport.getCorrectAnswers());
            ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(correct, Html.FROM_HTML_MODE_LEGACY));
        }
        dialogBuilder.setView(view);
        // Kept in rewardDialog so that closeDialog can dismiss it.
        rewardDialog = dialogBuilder.create();
        rewardDialog.show();
        // Button colours are set after show() because AlertDialog.getButton gives null until the
        // dialog has been created.
        rewardDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompatHelper.ColorLookup.getColor(requireContext(), R.color.colorPrimary));
        rewardDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompatHelper.ColorLookup.getColor(requireContext(), R.color.colorPrimary));
    }

    /**
     * Reward dialog for forms that are not quizzes: the announcement text followed by the reward
     * label, with no dialog buttons, dismissed by back or an outside tap. Nothing shows when the
     * label is null.
     */
    private void rewardDialog() {
        if (infotainment.getRewardLabel() == null) {
            return;

        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);

        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(getResources().getString(R.string.trans_con_reward_announcement2) + infotainment.getRewardLabel(), Html.FROM_HTML_MODE_LEGACY));
        dialogBuilder.setView(view);
        rewardDialog = dialogBuilder.create();
        rewardDialog.show();
    }

    /**
     * Changes feedback block visibility per mode and records the mode.
     */
    private void setFeedbackMode(int mode) {
        currentVotingMode = mode;
        switch (mode) {
            case FEEDBACK_MODE_NO:
                ll_feedback.setVisibility(View.GONE);
                break;
            case FEEDBACK_MODE_OPEN:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                break;
            case FEEDBACK_MODE_SEND:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.GONE);
                this.feedback_send_button.setClickable(false);
                break;
            // Result mode splits the item-level voting options on commas (the adapter splits
            // element options on '|') and labels the fragment's vote buttons by index as fixed,
            // non-clickable results.
            case FEEDBACK_MODE_RESULT:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                tv_feedback_label.setText(R.string.trans_con_feedback_label_feedbacked);
                String[] options = infotainment.getVotingOptions().split(",");
                Log.i(TAG, "getVotingOptions : " + options.length);

                unpressAll();

                for (int j = 0; j < options.length; j++) {
                    this.voteButtons.get(j).setText(options[j]);
                    this.voteButtons.get(j).setVisibility(View.VISIBLE);
                    this.voteButtons.get(j).setClickable(false);
                    this.voteButtons.get(j).setEnabled(true);
                }
                this.feedback_send_button.setClickable(false);
                feedback_send_button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shown only until ConfigInitializer records SHOWCASE_ID; it highlights the directions menu
     * item and marks itself done when the chain completes.
     */
    private void showShowcases() {
        if (!ConfigInitializer.beenDone(0, SHOWCASE_ID)) {
            Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);

            ShowcaseChain chain = new ShowcaseChain(

                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_directions),
                            getString(R.string.showcase_campaign_detail_title1),
                            getString(R.string.showcase_campaign_detail_text1)
                    )
            );
            chain.show(getActivity(), new ShowcaseChain.Callback() {
                @Override
                public void onShowcaseComplete() {
                    ConfigInitializer.markDone(SHOWCASE_ID);
                }
            });
        }
    }

    /**
     * Runs only for a quiz whose item has a timer; it cancels any running timer, so each call
     * restarts from the full time. countdown must already be set, which onCreateOptionsMenu does
     * before its own call.
     */
    private void startTimer() {
        if (!isQuiz) {
            return;
        }
        if (infotainment.getQuizTimer() == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdown.setVisible(true);

        // The timer length is the quiz timer in seconds times 1000, with a tick every second.
        countDownTimer = new CountDownTimer(infotainment.getQuizTimer() * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each remaining second is worth 100/timer percent, and adding 1000 before the
                // division rounds up. For a 20 s timer with 14500 ms left: 15500/1000 = 15, so the
                // title is "0:15" and the progress is 5.0*15 = 75.
                double progressDelta = 100.0 / infotainment.getQuizTimer();
                long seconds = (millisUntilFinished + 1000) / 1000;
                countdown.setTitle(DateUtils.formatElapsedTime(seconds));
                quizProgressBar.setProgress((int) (progressDelta * seconds));
            }

            // When time runs out, next is pressed on middle pages and send on the last page; next
            // has priority because both are never visible together.
            public void onFinish() {
                countdown.setTitle("0:00");
                // time is up: move on as if the user pressed next or send
                if (feedback_next_button.getVisibility() == View.VISIBLE) {
                    feedback_next_button.callOnClick();
                } else if (feedback_send_button.getVisibility() == View.VISIBLE) {
                    feedback_send_button.callOnClick();
                }
            }
        }.start();
    }

    /**
     * Clears every fragment-level checkbox and radio; passing true also hides them.
     */
    private void uncheckAll(boolean resetListener) {
        for (CheckBox cb : this.checkBoxes) {
            cb.setChecked(false);
            if (resetListener) {
                cb.setVisibility(View.GONE);
            }
        }
        for (RadioButton rb : this.radioButtons) {
            rb.setChecked(false);
            if (resetListener) {
                rb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the highlight but keeps the buttons visible.
     */
    private void unpressAll() {
        this.unpressAll(false);
    }

    /**
     * Dismisses the reward or quiz dialog; it does nothing when no dialog exists or the dialog is
     * already hidden.
     */
    public void closeDialog(View view) {
        if ((this.rewardDialog != null) && this.rewardDialog.isShowing()) {
            this.rewardDialog.dismiss();
        }
    }

    /**
     * The view now exists, so initViews can look up children through getView().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Inflates the detail menu and shows directions only when a lat/lng is present, falling back
     * to the Utils cache when the field is null. It finds the countdown item before startTimer
     * needs it, and it returns the activity's own result.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_con_detail, menu);

        boolean hasLatlng = false;

        if (infotainment == null) {
            Infotainment cache_info = utils.getInfotainment();
            if (cache_info != null) {
                if (cache_info.getLatlng() != null && !cache_info.getLatlng().equals("")) {
                    hasLatlng = true;
                }
            }
        } else if (infotainment.getLatlng() != null && !infotainment.getLatlng().equals("")) {
            hasLatlng = true;
        }
        countdown = menu.findItem(R.id.con_menu_countdown);
        startTimer();
        menu.findItem(R.id.con_menu_directions).setVisible(hasLatlng);
        if (hasLatlng) {
            // The showcase targets the directions item, so it runs only when that item is visible.
            showShowcases();
        }

        return getActivity().onCreateOptionsMenu(menu);
    }

    /**
     * Resolution order is the arguments JSON, then the activity intent extra, then the Utils
     * cache; a parsed item is also written to Utils so that later lookups such as
     * onCreateOptionsMenu find it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_campaign_detail2, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The layout's toolbar is hidden; the menu comes from the host activity.
        toolbar.setVisibility(View.GONE);
        // The media controllers are built together with each view, and their listeners switch the
        // icons between idle and green.
        ttsController = new TtsController(getActivity());
        ttsController.setListener(this.ttsListener);
        mediaPlayerController = new MediaPlayerController();
        mediaPlayerController.setListener(this.audioListener);
        utils = Utils.getInstance();
        if (argumentsBundle == null) {
            argumentsBundle = getArguments();
        }
        if ((argumentsBundle != null) && (argumentsBundle.getString("infotainmentData") != null)) {
            infotainment = utils.getGson().fromJson(getArguments().getString("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);
        } else if ((infotainment == null) && getActivity().getIntent().hasExtra("infotainmentData")) {
            infotainment = utils.getGson().fromJson(getActivity().getIntent().getStringExtra("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);
        } else {
            infotainment = Utils.getInstance().getInfotainment();
        }

        // With no item the activity finishes, but the view is still returned, because onCreateView
        // must give a view.
        if (infotainment == null) {
            Log.w(TAG, "onCreate: still no Infotainment element");
            getActivity().finish();

            return view;
        }
        // Sorting by FeedbackElement's natural order fixes the page order that indices and correct
        // answers rely on; each element gets the group ref, which the saved events then copy.
        if (infotainment.getFeedbackElements() != null) {
            List<FeedbackElement> feedbackElements = infotainment.getFeedbackElements();
            Collections.sort(feedbackElements);
            for (FeedbackElement fb : feedbackElements) {
                fb.setInfotainmentRef(infotainment.getGroupRef());
            }
        }
        TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 2, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
        // The condensed font from assets is applied to title, text, reward, label and option
        // views.
        font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-CondLight.ttf");

        return view;
    }

    /**
     * Unregisters the host activity from EventBus and cancels the timer so onFinish cannot click
     * buttons after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(getActivity());
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * EventBus handler that only logs the message text.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Log.i(TAG, "EventBus message: " + event.getMessage());
    }

    /**
     * Directions first saves the lat/lng under "directions_to". Location mode 0 (off) or a missing
     * setting opens the GPS dialog; otherwise fine location is requested with code 4 when it is
     * not granted, and tracking runs only when the permission was already held.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean isLocationGranted = true;

        if (id == R.id.con_menu_directions) {
            utils.getPrefs().edit().putString("directions_to", infotainment.getLatlng()).apply();
            try {
                int e = Settings.Secure.getInt(getActivity().getContentResolver(), "location_mode");
                if (e == 0) {
                    handleGpsSwitch();
                    return super.onOptionsItemSelected(item);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                handleGpsSwitch();
                return super.onOptionsItemSelected(item);
            }

            if (ContextCompatHelper.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isLocationGranted = false;
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            }

            if (isLocationGranted) {
                TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
            }
        } else if (id == android.R.id.home) {

            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pausing stops speech and audio and releases the media player.
     */
    @Override
    public void onPause() {
        this.ttsController.stop();
        this.mediaPlayerController.stop();
        this.mediaPlayerController.release();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Takes the full YouTube URL, not an id: it tries the "vnd.youtube:" scheme with the extracted
     * id and falls back to the raw URL when there is no id or no app handles the scheme; a failure
     * in the fallback propagates.
     */
    public void watchYoutubeVideo(String id) {

        String vid = getYoutubeId(id);
        try {
            Intent intent;
            if (vid == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + vid));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Fragment version: resets every tracked button to the light background with black text, and
     * passing true also hides it.
     */
    private void unpressAll(boolean resetListener) {
        for (Button b : this.voteButtons) {
            b.setPressed(false);
            b.setBackgroundColor(getActivity().getResources().getColor(android.R.color.background_light));
            b.setTextColor(Color.BLACK);
            if (resetListener) {
                b.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Score from checkAnswers. correctAnswers is the expected number of correct options,
     * myCorrectAnswers counts correct selections, answers counts every scored option, and
     * allCorrect becomes false after any mistake; only the outer class can create one.
     */
    public class AnswerCheckReport {

        private int answers = 0;
        private int correctAnswers = 0;
        private int myCorrectAnswers = 0;
        private boolean allCorrect = true;

        private AnswerCheckReport() {
        }

        /**
         * Adds a page's whole count of expected correct options, not a single answer.
         */
        public void correctAnswer(int number) {
            correctAnswers += number;
        }

        public int getAnswers() {
            return answers;
        }

        public int getCorrectAnswers() {
            return correctAnswers;
        }

        public int getMyCorrectAnswers() {
            return myCorrectAnswers;
        }

        public boolean isAllCorrect() {
            return allCorrect;
        }

        /**
         * One correctly selected option; it also counts toward answers.
         */
        public void myCorrectAnswer() {
            answers++;
            myCorrectAnswers++;
        }

        /**
         * A wrong selection or a missed correct option; it counts toward answers and clears
         * allCorrect for good.
         */
        public void wrongAnswer() {
            answers++;
            allCorrect = false;
        }
    }

    /**
     * Draws one feedback page in the grid. feedbackValues holds one string per option
     * ("true"/"false", or a rating such as "3.0"), and getFeedbackResult joins it with commas; the
     * Boolean state arrays mirror the toggles for multi-choice inputs.
     */
    public class FeedbackAdapter extends BaseAdapter {

        List<Button> voteButtons = new ArrayList<>();
        List<CheckBox> checkBoxes = new ArrayList<>();
        List<RadioButton> radioButtons = new ArrayList<>();
        Boolean[] buttonStates;
        Boolean[] checkBoxStates;
        Boolean[] radioButtonStates;
        String[] feedbackValues;
        final int feedbackType;
        FeedbackElement feedbackElement;
        private final List<String> votingOptions;
        private Context context;

        public FeedbackAdapter(Context c, FeedbackElement feedback, String feedbackResult) {
            this.context = c;
            this.feedbackElement = feedback;
            // Options are split on '|', so "Yes|No|Maybe" gives three cells.
            this.votingOptions = Arrays.asList(feedback.getVotingOptions().split("\\|"));
            // A page with no earlier answer starts with every rating at "1.0" or every option at
            // "false"; rating pages leave the state arrays null because their listener never reads
            // them.
            if (feedbackResult == null) {
                feedbackValues = new String[votingOptions.size()];
                if (feedback.getFeedbackType() == TYPE_RATING) {
                    Arrays.fill(feedbackValues, "1.0");
                } else {
                    Arrays.fill(feedbackValues, "false");
                    buttonStates = new Boolean[this.votingOptions.size()];
                    Arrays.fill(buttonStates, Boolean.FALSE);
                    checkBoxStates = new Boolean[this.votingOptions.size()];
                    Arrays.fill(checkBoxStates, Boolean.FALSE);
                    radioButtonStates = new Boolean[this.votingOptions.size()];
                    Arrays.fill(radioButtonStates, Boolean.FALSE);
                }
            } else {
                // Restores the state from an earlier comma-joined answer.
                setFeedbackResult(feedbackResult);
            }
            feedbackType = feedback.getFeedbackType();
        }

        private void setButtonPressed(Button b, boolean isPressed) {
            setButtonPressed(b, isPressed, false);
        }

        /**
         * Each state array is parsed from the same values, so "false,true" marks option 1 in all
         * three; a rating string such as "3.0" parses as false. If the string has fewer entries
         * than options, the exception stops the loop and the remaining entries stay null.
         */
        private void setFeedbackResult(String result) {
            this.feedbackValues = result.split(",");
            this.buttonStates = new Boolean[votingOptions.size()];
            this.checkBoxStates = new Boolean[votingOptions.size()];
            this.radioButtonStates = new Boolean[votingOptions.size()];
            try {
                for (int i = 0; i < votingOptions.size(); i++) {
                    this.buttonStates[i] = Boolean.parseBoolean(feedbackValues[i]);
                    this.checkBoxStates[i] = Boolean.parseBoolean(feedbackValues[i]);
                    this.radioButtonStates[i] = Boolean.parseBoolean(feedbackValues[i]);
                }
            } catch (Exception ex) {

            }
        }

        /**
         * Adapter version: clears this page's checkboxes and radios, and passing true also hides
         * them.
         */
        private void uncheckAll(boolean resetListener) {
            for (CheckBox cb : this.checkBoxes) {
                cb.setChecked(false);
                if (resetListener) {
                    cb.setVisibility(View.GONE);
                }
            }
            for (RadioButton rb : this.radioButtons) {
                rb.setChecked(false);
                if (resetListener) {
                    rb.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Adapter version: resets this page's buttons to light grey with black text, and passing
         * true also hides them.
         */
        private void unpressAll(boolean resetListener) {
            for (Button b : this.voteButtons) {
                b.setPressed(false);
                b.setBackgroundColor(Color.LTGRAY);
                b.setTextColor(Color.BLACK);
                if (resetListener) {
                    b.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getCount() {
            return votingOptions.size();
        }

        public FeedbackElement getFeedbackElement() {
            return feedbackElement;
        }

        /**
         * For example "false,true,false", the form stored in events and in feedbackResults.
         */
        public String getFeedbackResult() {
            return TextUtils.join(",", feedbackValues);
        }

        @Override
        public String getItem(int position) {
            return votingOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        /**
         * A cell is built only when convertView is null, and a recycled view is returned
         * unchanged, so a cell's content is bound only when it is created. The element type picks
         * the cell kind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Log.i(TAG, "getView: xtingElement.size " + votingOptions.size());
            Log.i(TAG, "getView: position= " + position);
            if (convertView == null) {
                convertView = new View(context);
                switch (feedbackType) {
                    case TYPE_RATING:

                        convertView = layoutInflater.inflate(R.layout.content_rating_grid_element, null);

                        final TextView info = (TextView) convertView.findViewById(R.id.campaign_rating_grid_text);
                        // An empty option text shows the generic rate prompt and hides the page
                        // label; otherwise the option text is shown.
                        if (votingOptions.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            info.setText(R.string.trans_con_feedback_label_rate);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            info.setText(votingOptions.get(position));
                        }
                        info.setTypeface(font);

                        final RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.campaign_rating_grid_ratingBar);
                        // Star count comes from the element's rating units with whole-star steps,
                        // starting from the stored value; the position tag tells the listener
                        // which entry to write.
                        ratingBar.setNumStars(feedbackElement.getRatingUnits());
                        ratingBar.setStepSize(1F);
                        ratingBar.setRating(Float.parseFloat(feedbackValues[position]));
                        ratingBar.setTag(R.id.campaign_details_feedback_label, position);
                        ratingBar.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                        if (hasFeedback) {
                            ratingBar.setEnabled(false);
                        } else {
                            ratingBar.setEnabled(true);
                        }

                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                // A rating below one is pushed back up to one, so the smallest
                                // stored value matches the "1.0" default.
                                if (rating < 1) {
                                    // setRating calls this listener again with the clamped value
                                    ratingBar.setRating(1);
                                    return;
                                }
                                int i = (int) ratingBar.getTag(R.id.campaign_details_feedback_label);
                                // Stored as a float string such as "4.0".
                                feedbackValues[i] = rating + "";
                            }
                        });


                        break;
                    case TYPE_VOTING_BUTTON:
                    case TYPE_MVOTING:

                        // Layout type 0 draws plain buttons; any other layout uses checkbox/radio
                        // rows.
                        if (feedbackElement.getLayoutType() == 0) {

                            Button b = new Button(context);
                            convertView = b;
                            b.setText(votingOptions.get(position));
                            b.setMaxLines(2);
                            b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.trm_text_size_small));
                            convertView.setTag(R.id.campaign_details_feedback_label, position);
                            convertView.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            convertView.setEnabled(!hasFeedback);
                            // Single choice (type 2) clears every button, highlights the tapped
                            // one, and sets only its value to "true". Multi choice flips the
                            // tapped option through setButtonPressed, which updates both arrays,
                            // then rebuilds feedbackValues from buttonStates.
                            convertView.setOnClickListener(new MyClickListener() {
                                int clickType = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + this.clickType);
                                    if (this.clickType == TYPE_VOTING_BUTTON) {
                                        unpressAll(false);
                                        Button b = (Button) v;
                                        b.setPressed(true);
                                        b.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                        b.setTextColor(Color.WHITE);
                                        int optionspos = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[optionspos] = "true";
                                    } else {
                                        Button b = (Button) v;
                                        int optionspos = (int) b.getTag(R.id.campaign_details_feedback_label);
                                        boolean pressed = buttonStates[optionspos];
                                        if (pressed) {
                                            setButtonPressed(b, false);
                                            // Example: with buttonStates [false,true,false],
                                            // tapping option 0 gives [true,true,false] and values
                                            // "true","true","false".
                                            feedbackValues = TextUtils.join(",", buttonStates).split(",");
                                        } else {
                                            setButtonPressed(b, true);
                                            feedbackValues = TextUtils.join(",", buttonStates).split(",");
                                        }
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            // Tracked so that unpressAll can reset every button on the page.
                            this.voteButtons.add(b);
                            if (feedbackType == TYPE_VOTING_BUTTON) {
                                boolean pressed = Boolean.parseBoolean(feedbackValues[position]);
                                // For a locked single-choice answer, disableColor gives the
                                // lighter primary background and dark grey text.
                                setButtonPressed(b, pressed, hasFeedback);
                            } else {
                                setButtonPressed(b, Boolean.parseBoolean(feedbackValues[position]));
                            }

                        } else {
                            // Layout 1 shows radios and layout 2 shows checkboxes; both widgets
                            // are built for every row with one hidden.
                            feedback_gv.setNumColumns(1);
                            convertView = layoutInflater.inflate(R.layout.content_voting_grid_element, null);

                            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.campaign_voting_grid_cb);
                            RadioButton radio = (RadioButton) convertView.findViewById(R.id.campaign_voting_grid_rb);
                            checkBox.setText(votingOptions.get(position));
                            radio.setText(votingOptions.get(position));
                            checkBox.setTypeface(font);
                            radio.setTypeface(font);
                            if (feedbackElement.getLayoutType() == 1) {
                                checkBox.setVisibility(View.GONE);
                                radio.setVisibility(View.VISIBLE);
                            } else if (feedbackElement.getLayoutType() == 2) {
                                checkBox.setVisibility(View.VISIBLE);
                                radio.setVisibility(View.GONE);
                            }
                            checkBox.setTag(R.id.campaign_details_feedback_label, position);

                            checkBox.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            if (hasFeedback) {
                                checkBox.setEnabled(false);
                            } else {
                                checkBox.setEnabled(true);
                            }
                            checkBox.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            radio.setTag(R.id.campaign_details_feedback_label, position);

                            radio.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            if (hasFeedback) {
                                radio.setEnabled(false);
                            } else {
                                radio.setEnabled(true);
                            }
                            radio.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            // With type 2, a checkbox acts as single choice: it clears every row,
                            // checks the tapped one, and sets only its value. Otherwise it flips
                            // checkBoxStates at this position and rebuilds feedbackValues from
                            // that array, so [false,false] becomes "true,false" after tapping row
                            // 0.
                            checkBox.setOnClickListener(new MyClickListener() {
                                int clickType = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + this.clickType);
                                    if (this.clickType == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        CheckBox cb = (CheckBox) v;
                                        cb.setChecked(true);
                                        int optionspos = (int) cb.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(buttonStates, Boolean.FALSE);
                                        Arrays.fill(checkBoxStates, Boolean.FALSE);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[optionspos] = "true";
                                    } else {

                                        CheckBox cb = (CheckBox) v;
                                        int optionspos = (int) cb.getTag(R.id.campaign_details_feedback_label);
                                        if (!checkBoxStates[optionspos]) {
                                            feedbackValues[position] = "true";
                                            checkBoxStates[position] = Boolean.TRUE;
                                        } else {
                                            feedbackValues[position] = "false";
                                            checkBoxStates[position] = Boolean.FALSE;
                                        }
                                        feedbackValues = TextUtils.join(",", checkBoxStates).split(",");
                                        Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                                    }

                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            // With type 2 a radio acts as single choice like the checkbox;
                            // otherwise a tap only ever marks its own option true and rebuilds the
                            // values from radioButtonStates.
                            radio.setOnClickListener(new MyClickListener() {
                                int clickType = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + this.clickType);
                                    if (this.clickType == TYPE_VOTING_BUTTON) {
                                        uncheckAll(false);
                                        RadioButton rb = (RadioButton) v;
                                        rb.setChecked(true);
                                        int optionspos = (int) rb.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(buttonStates, Boolean.FALSE);
                                        Arrays.fill(radioButtonStates, Boolean.FALSE);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[optionspos] = "true";
                                    } else {
                                        RadioButton rb = (RadioButton) v;
                                        int optionspos = (int) rb.getTag(R.id.campaign_details_feedback_label);
                                        boolean checked = radioButtonStates[optionspos];
                                        feedbackValues[position] = "true";
                                        radioButtonStates[position] = Boolean.TRUE;
                                        feedbackValues = TextUtils.join(",", radioButtonStates).split(",");
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            // Both widgets are tracked so uncheckAll clears them all.
                            checkBoxes.add(checkBox);
                            radioButtons.add(radio);
                        }
                        break;

                    // Edit-text cells get their labels but no listeners, so this page's values
                    // keep their "false" defaults.
                    case TYPE_EDIT_TEXT:
                        convertView = layoutInflater.inflate(R.layout.content_edittext_grid_element, null);

                        CheckBox checkBoxEdit = (CheckBox) convertView.findViewById(R.id.campaign_voting_grid_cb);
                        RadioButton radioEdit = (RadioButton) convertView.findViewById(R.id.campaign_voting_grid_rb);
                        checkBoxEdit.setText(votingOptions.get(position));
                        radioEdit.setText(votingOptions.get(position));
                        break;
                }
            }

            return convertView;
        }

        /**
         * Reads the position tag, so the tag must be set before the call. Pressed gives a dark
         * primary background (lighter primary when disableColor) and white text; unpressed gives
         * light grey with dark grey or black text. Both arrays are updated at that position.
         */
        @SuppressLint("ResourceAsColor")
        private void setButtonPressed(Button b, boolean isPressed, boolean disableColor) {
            int at = (int) b.getTag(R.id.campaign_details_feedback_label);
            if (isPressed) {
                b.setBackgroundColor(getResources().getColor(disableColor ? R.color.colorPrimary : R.color.colorPrimaryDark));
                b.setTextColor(Color.WHITE);
                feedbackValues[at] = "true";
                buttonStates[at] = Boolean.TRUE;
            } else {
                b.setBackgroundColor(Color.LTGRAY);
                if (disableColor) {
                    b.setTextColor(Color.DKGRAY);
                } else {
                    b.setTextColor(Color.BLACK);
                }
                feedbackValues[at] = "false";
                buttonStates[at] = Boolean.FALSE;
            }
        }
    }

    /**
     * Base click listener that logs; the adapter's listeners call super first.
     */
    public class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "button onClick");
        }
    }
}
