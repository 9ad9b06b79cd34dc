package theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;

/**
 * The clock's colours: a black background, white text and the accent colour. Constructing one makes
 * it the instance getInstance returns.
 */
public class ThemeManager {
    private static ThemeManager instance;
    private final int accentColor;
    private boolean snoozeEnabled;

    public ThemeManager(Context context) {
        accentColor = ContextCompat.getColor(context, R.color.accentColor);
        instance = this;
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public int getBackgroundColor() {
        return Color.BLACK;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public int getAccentColor() {
        return accentColor;
    }

    // Snooze state of the alarm open in the editor.
    public void setSnoozeEnabled(boolean enabled) {
        snoozeEnabled = enabled;
    }
}
