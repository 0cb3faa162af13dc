/*
 * Pairs a TextView with a TextClassifier; ClassifierResolver finds the classifier to use for a
 * given view.
 */
package talnolor;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

/**
 * Holds a TextView together with its TextClassifier.
 */
public final class TextClassifierHolder {
    public TextView textView;
    public TextClassifier textClassifier;

    public static final class ClassifierResolver {

        public static TextClassifier resolve(TextView textView) {
            TextClassificationManager service = textView.getContext().getSystemService(TextClassificationManager.class);
            // Falls back to TextClassifier.NO_OP when the view's context has no
            // TextClassificationManager.
            return service != null ? service.getTextClassifier() : TextClassifier.NO_OP;
        }
    }
}
