package de.talnolor.maps.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;
import de.talnolor.maps.adapter.MapSettingsAdapter;
import de.talnolor.maps.model.MapSettingsModel;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.ui.view.CustomListView;

/**
 * A view that displays a group of quick select entries.
 */
public class MobilityMapSettingsGroup extends LinearLayout {
    private TextView titleView;
    private CustomListView entriesList;


    /**
     * Creates a new instance of MobilityMapSettingsGroup.
     *
     * @param context The context in which MobilityMapSettingsGroup lives.
     */
    public MobilityMapSettingsGroup(Context context) {
        super(context);

        initViews();
    }


    /**
     * Creates a new instance of MobilityMapSettingsGroup.
     *
     * @param context The context in which MobilityMapSettingsGroup lives.
     * @param attrs   The XML attributes to apply to this view.
     */
    public MobilityMapSettingsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    /**
     * Creates a new instance of MobilityMapSettingsGroup.
     *
     * @param context  The context in which MobilityMapSettingsGroup lives.
     * @param attrs    The XML attributes to apply to this view.
     * @param defStyle The default style to apply to this view.
     */
    public MobilityMapSettingsGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }


    /**
     * Initializes all sub views of MobilityMapSettingsGroup.
     */
    private void initViews() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_mobilitymap_settings_group,
                this);

        titleView = (TextView) findViewById(R.id.text_mobilitymap_settings_group_title);
        entriesList = (CustomListView) findViewById(R.id.list_mobilitymap_settings_entries);
    }


    /**
     * Binds this group view using a {@link QuickSelectionGroup} and a {@link MapSettingsModel}.
     *
     * @param group         The quick selection group to bind to this view.
     * @param settingsModel The settings model holding the current settings.
     * @return True if the entries adapter reports an enabled entry, false otherwise.
     */
    public boolean bindGroup(@NonNull QuickSelectionGroup group,
            @NonNull MapSettingsModel settingsModel) {
        String packageName = getContext().getApplicationInfo().packageName;
        Resources resources = getContext().getResources();

        int groupTitleId;
        boolean mobilityMapEnabled = false;

        if (titleView != null) {
            groupTitleId =
                    group.getNameKey() != null ? resources.getIdentifier(group.getNameKey(),
                            "string", packageName) : 0;

            if (groupTitleId != 0) {
                titleView.setText(groupTitleId);
            } else {
                titleView.setVisibility(GONE);
            }
        }

        if (entriesList != null) {
            // The list is given a fixed height before the adapter is set.
            entriesList.setFixedHeight(true);

            MapSettingsAdapter settingsAdapter =
                    new MapSettingsAdapter((AppContext) getContext(), group.getQuickSelectionItem(),
                            settingsModel);

            entriesList.setAdapter(settingsAdapter);
            // Stays false when the layout has no entries list.
            mobilityMapEnabled = settingsAdapter.hasEnabledItem();
        }

        return mobilityMapEnabled;
    }
}
