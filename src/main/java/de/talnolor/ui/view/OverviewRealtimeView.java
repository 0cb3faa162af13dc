/*
 * Condenses a connection's realtime state into a short notice block with a cancellation line, an
 * alternative line, and one line for missed changes or messages. setConnection stores the
 * connection and rebuilds everything in updateViews. That method resets all three lines to gone,
 * decides what to show, and hides the whole view when nothing applies. It then sets the content
 * description from whichever lines ended up visible.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes$Alternatives;
import de.talnolor.data.TalnolorDataTypes$ChangeRating;
import de.talnolor.data.TalnolorDataTypes$ProblemState;
import de.talnolor.data.JourneyMessage;
import de.talnolor.utils.IdGenerator;
import de.talnolor.utils.MessageIconFactory;

public class OverviewRealtimeView extends LinearLayout {

  protected Connection connection;
  protected TextView canceledView;
  protected TextView alternativeView;
  protected TextView himView;

  public OverviewRealtimeView(Context context) {
    super(context);
    initViews();
  }

  public OverviewRealtimeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public OverviewRealtimeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  protected void initViews() {
    setOrientation(VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ov_realtime, this, true);

    canceledView = findViewById(R.id.text_canceled);
    himView = findViewById(R.id.text_him);
    alternativeView = findViewById(R.id.text_alternative);
  }

  public void setConnection(Connection c) {
    connection = c;
    updateViews();
  }

  /**
   * Resetting first keeps lines from a previous connection from lingering when setConnection is
   * called again.
   */
  protected void updateViews() {
    if (canceledView != null) {
      canceledView.setVisibility(View.GONE);
    }
    if (alternativeView != null) {
      alternativeView.setVisibility(View.GONE);
    }
    if (himView != null) {
      himView.setVisibility(View.GONE);
    }

    boolean cancelled = false;
    // The connection counts as cancelled if any journey's start is cancelled or its departure is
    // partly cancelled.
    for (int i = 0; i < connection.getJourneyCount(); i++) {
      if (connection.getJourney(i).getStartInfo().isCancelled()
          || connection.getJourney(i).getDepartureInfo().isPartCancelled()) {
        cancelled = true;
      }
    }
    boolean show = false;

    // Cancellation takes priority: when it applies, the alternative and message lines stay hidden.
    if (cancelled
        || connection.getProblemState() == TalnolorDataTypes$ProblemState.CANCEL) {
      canceledView.setText(R.string.haf_ov_rt_cancelled);
      canceledView.setVisibility(View.VISIBLE);
      show = true;
    } else {
      if (alternativeView != null
          && connection.getAlternatives() == TalnolorDataTypes$Alternatives.IS_ALTERNATIVE) {
        show = true;
        alternativeView.setText(R.string.haf_ov_rt_alternative);
        alternativeView.setVisibility(View.VISIBLE);
      }
      // A too-late or too-early problem state shows the missed-change text with the critical icon
      // instead of any message.
      if (connection.getProblemState() == TalnolorDataTypes$ProblemState.TOOLATE
          || connection.getProblemState() == TalnolorDataTypes$ProblemState.TOOEARLY
          || connection.getChangeRating().compareTo(TalnolorDataTypes$ChangeRating.NO_INFO) > 0) {
        himView.setText(R.string.haf_ov_rt_missed);
        himView.setVisibility(View.VISIBLE);
        himView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_rt_critical, 0, 0, 0);
        show = true;
      } else {
        // The total counts the connection's own messages plus those of every journey. For example,
        // 0 on the connection and journeys with 0 and 1 gives 1, while 1 on the connection plus 1
        // on a journey gives 2 and the generic text.
        int msgCount = connection.getMessageCount();
        for (int i = 0; i < connection.getJourneyCount(); i++) {
          msgCount += connection.getJourney(i).getMessageCount();
        }

        if (msgCount == 1) {
          JourneyMessage jmsg = null;
          if (connection.getMessageCount() == 1) {
            jmsg = connection.getMessage(0);
          } else {
            // With one message in total and none on the connection, exactly one journey holds it,
            // so this loop finds it.
            for (int i = 0; i < connection.getJourneyCount(); i++) {
              if (connection.getJourney(i).getMessageCount() == 1) {
                jmsg = connection.getJourney(i).getMessage(0);
              }
            }
          }

          if (jmsg != null) {
            String text = jmsg.getShortText();
            // The short text is preferred and the long text is the fallback; if both are null,
            // nothing is shown for the message.
            if (text == null) {
              text = jmsg.getLongText();
            }
            if (text != null) {
              show = true;

              IdGenerator.applyText(himView, text);

              Drawable d = MessageIconFactory.createIcon(getContext(), jmsg);

              himView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
              himView.setVisibility(View.VISIBLE);
            }
          }
        } else if (msgCount > 0) {
          show = true;

          himView.setText(R.string.haf_ov_rt_messages);
          himView.setVisibility(View.VISIBLE);
        }
      }
    }
    // The view is hidden when nothing applies and shown again when a later update finds something.
    setVisibility(show ? View.VISIBLE : View.GONE);

    setContentDescription(buildDescription());
  }

  /**
   * Starts with the warning string and appends ", " plus the text of each visible line, in the
   * order cancelled, message, alternative.
   */
  public CharSequence buildDescription() {
    String s = getContext().getResources().getString(R.string.haf_warning);
    if (canceledView != null && canceledView.getVisibility() == VISIBLE) {
      s += ", " + canceledView.getText();
    }
    if (himView != null && himView.getVisibility() == VISIBLE) {
      s += ", " + himView.getText();
    }
    if (alternativeView != null && alternativeView.getVisibility() == VISIBLE) {
      s += ", " + alternativeView.getText();
    }

    return s;
  }
}
