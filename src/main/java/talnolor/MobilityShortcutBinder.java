/*
 * Fills or refreshes the shortcut view's toggle buttons from each TileState, but only while the
 * map configuration holds an enabled mobility map configuration. On the first update, while the
 * view has no children, one button is inflated per shortcut group. Later updates reuse those
 * buttons by position and rebind only those whose group changed. Each button carries its group as
 * its tag, and the view's toggleListener reacts to their check changes.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.view.MobilityMapShortcutView;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.TalnolorTextUtils;

public final class MobilityShortcutBinder implements Observer2 {
    public final MobilityMapShortcutView view;

    public MobilityShortcutBinder(MobilityMapShortcutView mobilityMapShortcutView) {
        this.view = mobilityMapShortcutView;
    }

    @Override
    public final void onChanged(Object obj) {
        int drawableRes;
        String text;
        TileState tileState = (TileState) obj;
        MobilityMapShortcutView mobilityMapShortcutView = this.view;
        // A missing configuration, a missing mobility configuration or a disabled flag leaves the
        // view as it is.
        if (mobilityMapShortcutView.viewModel.mapConfiguration.getValue() != null && ((MapConfiguration) mobilityMapShortcutView.viewModel.mapConfiguration.getValue()).getMobilityMapConfiguration() != null
                && ((MapConfiguration) mobilityMapShortcutView.viewModel.mapConfiguration.getValue()).getMobilityMapConfiguration().enabled) {
            int childCount = mobilityMapShortcutView.getChildCount();
            MobilityMapShortcutView.ToggleListener toggleListener = mobilityMapShortcutView.toggleListener;
            if (childCount <= 0) {
                LayoutInflater inflater = LayoutInflater.from(mobilityMapShortcutView.getContext());
                for (QuickSelectionGroup quickSelectionGroup : tileState.items) {
                    if (quickSelectionGroup.shortcut) {
                        // Inflated without attaching so the button can be set up before addView
                        // adds it.
                        ComplexToggleButton button = (ComplexToggleButton) inflater.inflate(R.layout.haf_view_mobilitymap_shortcut_button, mobilityMapShortcutView, false);
                        button.setTag(quickSelectionGroup);
                        button.setChecked(quickSelectionGroup.isActive());
                        button.setOnCheckedChangeListener(toggleListener);
                        button.setOnClickListener(new MobilityMapShortcutView.TrackingClickListener());
                        String nameKey = quickSelectionGroup.nameKey;
                        if (nameKey != null) {
                            // Label and icon come from resource names; a missing key gives null
                            // text, and an icon id of 0 skips setImageResource.
                            text = TalnolorTextUtils.getResourceTextByName(mobilityMapShortcutView.getContext(), nameKey, null);
                        } else {
                            text = null;
                        }
                        button.setText(text);
                        String imageKey = quickSelectionGroup.imageKey;
                        if (imageKey != null) {
                            drawableRes = GraphicUtils.getDrawableResByName(mobilityMapShortcutView.getContext(), imageKey);
                        } else {
                            drawableRes = 0;
                        }
                        if (drawableRes != 0) {
                            button.setImageResource(drawableRes);
                        }
                        String descriptionKey = quickSelectionGroup.talkbackKey;
                        // The content description prefers talkbackKey and falls back to nameKey.
                        if (descriptionKey == null) {
                            descriptionKey = quickSelectionGroup.nameKey;
                        }
                        mobilityMapShortcutView.updateContentDescription(button, descriptionKey, quickSelectionGroup.isActive());
                        mobilityMapShortcutView.addView(button);
                    }
                }
                // With no shortcut groups no button is added and the view is set to GONE (8).
                if (mobilityMapShortcutView.getChildCount() <= 0) {
                    mobilityMapShortcutView.setVisibility(8);
                } else {
                    mobilityMapShortcutView.setVisibility(View.VISIBLE);
                }
            } else {
                int index = 0;
                // index advances only when a shortcut group meets a toggle button, e.g. items A
                // (shortcut), B (not), C (shortcut) bind to children 0 and 1. Past the last child,
                // getChildAt returns null and the group is skipped.
                for (QuickSelectionGroup group : tileState.items) {
                    View childAt = mobilityMapShortcutView.getChildAt(index);
                    if (group.shortcut && (childAt instanceof ComplexToggleButton)) {
                        ComplexToggleButton existingButton = (ComplexToggleButton) childAt;
                        // Identity comparison: only a different group object triggers rebinding,
                        // and text and icon are not refreshed on this path.
                        if (((QuickSelectionGroup) childAt.getTag()) != group) {
                            existingButton.setTag(group);
                            String descriptionKey = group.talkbackKey;
                            if (descriptionKey == null) {
                                descriptionKey = group.nameKey;
                            }
                            mobilityMapShortcutView.updateContentDescription(existingButton, descriptionKey, group.isActive());
                            // The listener is detached while the checked state is set so this
                            // change does not reach toggleListener.
                            existingButton.setOnCheckedChangeListener(null);
                            existingButton.setChecked(group.isActive());
                            existingButton.setOnCheckedChangeListener(toggleListener);
                        }
                        index++;
                    }
                }
            }
        }
    }
}
