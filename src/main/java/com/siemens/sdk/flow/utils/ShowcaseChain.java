package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * A short guided tour: each step names a control of the screen (a toolbar action or a view) with a
 * title and a text, shown one after the other; the callback runs once the last step is closed.
 */
public class ShowcaseChain {

    /**
     * The control a step points at.
     */
    public interface Target {
        View getView();
    }

    public interface Callback {
        void onShowcaseComplete();
    }

    public static class ShowcaseContent {
        final Target target;
        final String title;
        final String text;

        public ShowcaseContent(Target target, String title, String text) {
            this.target = target;
            this.title = title;
            this.text = text;
        }
    }

    private final List<ShowcaseContent> contents;

    public ShowcaseChain(ShowcaseContent... contents) {
        this.contents = Arrays.asList(contents);
    }

    public ShowcaseChain(List<ShowcaseContent> contents) {
        this.contents = contents;
    }

    public void show(Activity activity, Callback callback) {
        show(activity, callback, 0);
    }

    private void show(Activity activity, Callback callback, int index) {
        if (index >= contents.size()) {
            callback.onShowcaseComplete();
            return;
        }
        ShowcaseContent content = contents.get(index);
        new AlertDialog.Builder(activity)
                .setTitle(content.title)
                .setMessage(content.text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> show(activity, callback, index + 1))
                .setCancelable(false)
                .show();
    }
}
