/*
 * Common base for the settings screens. It picks the light or dark settings style before the
 * window is built and gives light mode dark status-bar icons. In dark mode onAdsPostCreate
 * recolors the action bar and tagged views. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy, recreating the screen on dark-mode or language change events unless
 * isRecreateOnThemeChange returns false. The subclasses shown call super.onAdsPostCreate first, so
 * this shared dark-mode pass runs before their own changes.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import util.Logger;

import androidx.core.content.ContextCompat;

import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.launcher.ActionEvent;
import app.launcher.LauncherPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivityBase extends BaseAdsActivity {

    /**
     * Depth-first walk that descends into every ViewGroup but never collects one itself; a leaf is
     * kept only when its tag equals the settings_darkmode_tag_need_filter string. A null root
     * gives an empty list.
     */
    private ArrayList collectDarkModeViews(ViewGroup viewGroup) {
        ArrayList v = new ArrayList();
        if (viewGroup == null) {
            return v;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                v.addAll(collectDarkModeViews((ViewGroup) view));
            } else {
                // The tag is compared with equals against the resource string, so a tagged view
                // must carry exactly that string.
                if (view.getTag() != null && view.getTag().equals(getString(R.string.settings_darkmode_tag_need_filter))) {
                    v.add(view);
                }
            }
        }
        return v;
    }

    @Override
    public void onAdsPostCreate() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            // A layout without rlActionbar makes findViewById return null; the resulting exception
            // is caught so the view pass below still runs.
            try {
                View rlAction = findViewById(R.id.rlActionbar);
                rlAction.setBackgroundColor(getSecondaryBackgroundColor());
            } catch (Exception e) {

            }

            ArrayList<View> viewsV2 = getDarkModeViews();
            for (View view : viewsV2) {
                // Tagged ImageViews are tinted with the text color; every other tagged view gets
                // the white10 background.
                if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(getTextColor());
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(this, R.color.white10));
                }
            }
        }
    }

    public int getBackgroundColor() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_Background);
        }
        return ContextCompat.getColor(this, R.color.Light_Background);
    }

    public int getSecondaryBackgroundColor() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_BackgroundSec);
        }
        return ContextCompat.getColor(this, R.color.Light_BackgroundSec);
    }

    public ArrayList getDarkModeViews() {
        // Only views under the root with id "all" are scanned; a layout without it yields an empty
        // list.
        ViewGroup frameLayoutRoot = findViewById(R.id.all);
        return collectDarkModeViews(frameLayoutRoot);
    }

    public void applyStatusBarStyle() {
        // apply status bar and bottom bar
        if (!LauncherPrefs.getInstance().isDarkMode()) {
            final int flags;
            int d = getWindow().getDecorView().getSystemUiVisibility();
            // Flags are ORed onto the current visibility so others are kept; from API 26 the
            // navigation bar also gets dark icons, and dark mode leaves the flags untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                flags = d | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            else
                flags = d | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public void applySettingsTheme() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            // Must run before super.onCreate, as onCreate does, for the style to reach the window
            // and inflated views.
            setTheme(R.style.SettingsTheme_Dark);
        } else {
            setTheme(R.style.SettingsTheme);
        }
    }

    /**
     * Subclasses can return false to keep the screen as is when dark mode or language changes.
     */
    public boolean isRecreateOnThemeChange() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        // Any other action string is ignored.
        switch (event.getAction()) {
            case "action_change_darkmode": {
                if (isRecreateOnThemeChange()) {
                    recreate();
                }
                break;
            }
            case "action_change_language": {
                if (isRecreateOnThemeChange()) {
                    recreate();
                }
                break;
            }
        }
    }

    public int getTextColor() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_TextColor);
        }
        return ContextCompat.getColor(this, R.color.Light_TextColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and the bar style after it, since the style
        // change needs the window's decor view.
        applySettingsTheme();
        super.onCreate(savedInstanceState);

        applyStatusBarStyle();

        try {
            // The isRegistered check prevents registering twice; a registration failure is only
            // logged.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ex) {
            Logger.error("register eventBus", ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops events from recreating a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
