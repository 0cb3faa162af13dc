/*
 * Shows the details of one logged invocation as text and lets the user send that text through any
 * app that handles a send intent. The invocation arrives through the fragment arguments, is read
 * back in onCreate, and its text is built again each time it is shown or sent.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.log.invocation.Invocation;
import de.rendavia.mticket.util.AppUtils;
import de.tickeos.mobile.android.R;

/**
 * Debug fragment which shows a single invocation.
 */
public class InvocationFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Bundle key under which the invocation is stored in the fragment arguments; it is prefixed
     * with the class name so that it stays unique.
     */
    public static final String invocationKey = InvocationFragment.class.getName() + ".INVOCATION";

    public Invocation invocation;

    public InvocationFragment()
    {
    }

    /**
     * Puts the invocation into the arguments bundle, not only into a field, so that onCreate can
     * read it back after the fragment is recreated.
     */
    public InvocationFragment(final Invocation invocation)
    {
        Bundle b = new Bundle();
        b.putParcelable(invocationKey, invocation);
        setArguments(b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Depends on the arguments bundle having been set by the one-argument constructor.
        invocation = getArguments().getParcelable(invocationKey);
    }

    @Override
    public void setupNavigation()
    {
    }

    @Override
    public boolean isAuthenticationRequired()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.tickeos_fragment_invocation, container, false);
        final TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        final View sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        // Asks the invocation to write its own text into the builder, which then becomes the
        // content of the text view.
        StringBuilder sb = new StringBuilder();
        invocation.appendTo(sb);
        contentText.setText(sb);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Builds an email-typed send intent whose subject is the app name plus " log" and whose
        // body is the invocation text, and wraps it in a chooser.
        Intent i = new Intent(Intent.ACTION_SEND);
        final String title = AppUtils.getAppName(getActivity()) + " log";
        i.putExtra(Intent.EXTRA_SUBJECT, title);

        StringBuilder sb = new StringBuilder();
        invocation.appendTo(sb);
        i.putExtra(Intent.EXTRA_TEXT, sb.toString());
        i.setType("message/rfc822");
        startActivity(Intent.createChooser(i, getString(R.string.btn_send)));
    }
}
