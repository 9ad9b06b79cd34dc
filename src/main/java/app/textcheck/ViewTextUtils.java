package app.textcheck;

import android.widget.TextView;

/**
 * The text a TextView shows, as a String; null when it has none.
 */
final class ViewTextUtils {
    private ViewTextUtils() {
    }

    static String getText(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? null : text.toString();
    }
}
