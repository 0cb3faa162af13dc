package de.talnolor.maps.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;

import talnolor.LiveMapFocus;
import talnolor.Location;
import talnolor.TalnolorViewNavigation;

import java.util.List;

/**
 * The content shown over a map: the layer notice, and what subclasses add. On its own it is the
 * plain content of a map screen.
 */
public class BasicMapContent extends RelativeLayout {
    public final TextView licenseView;
    public boolean hasLiveMapButtons;
    private final View recenterView;

    public BasicMapContent(@NonNull Context context) {
        this(context, null);
    }

    public BasicMapContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicMapContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The notice is inflated without attaching, so addView below decides its place and layout
        // params.
        licenseView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.haf_view_layer_notice, this, false);
        licenseView.setMovementMethod(LinkMovementMethod.getInstance());
        // Wrap-content in the bottom right corner keeps the notice off the rest of the map.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Index 0 puts the notice first in child order, so views the subclass adds later are drawn
        // above it.
        addView(licenseView, 0, layoutParams);
        // The live map's recenter button (the vehicle flyout finds it here) shows with the live map buttons.
        recenterView = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_livemap_recenter, this, false);
        LayoutParams recenterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        recenterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recenterView.setVisibility(GONE);
        addView(recenterView, recenterParams);
    }

    /**
     * Shows the content's layers for the map screen; the plain content has none.
     */
    public void showLayers(LifecycleOwner contentOwner, FragmentManager fragment, MapViewModel mapViewModel, TalnolorViewNavigation navigation) {
    }

    /**
     * {@link #showLayers} under the name the map screen binds its content by.
     */
    public final void bind(LifecycleOwner owner, FragmentManager fragmentManager, MapViewModel mapViewModel, TalnolorViewNavigation navigation) {
        showLayers(owner, fragmentManager, mapViewModel, navigation);
    }

    /**
     * The live map's focus target changed (null: no target).
     */
    public void updateFocus(@Nullable LiveMapFocus.Target target) {
    }

    /**
     * The locations found at a pressed map position.
     */
    public void showMyLocationMatches(List<Location> matches) {
    }

    /**
     * The map screen starts.
     */
    public void start() {
        onShow();
    }

    /**
     * The map screen stops.
     */
    public void stop() {
        onHide();
    }

    public void setPaddingTop(int paddingTop) {
    }

    /**
     * Null clears the notice text; links in the text stay clickable through the movement method
     * set in the constructor.
     */
    public void setLicenseText(@Nullable CharSequence licenseText) {
        licenseView.setText(licenseText);
    }

    public void onShow() {
        // for override
    }

    public void onHide() {
        // for override
    }

    public void setHasLiveMapButtons(boolean hasLiveMapButtons) {
        this.hasLiveMapButtons = hasLiveMapButtons;
        recenterView.setVisibility(hasLiveMapButtons ? VISIBLE : GONE);
    }
}
