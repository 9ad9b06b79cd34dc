/*
 * Shows one theme choice as a preview image, a styled label and a check mark, inflating the layout
 * once and reusing it when the view is recreated. bindTheme fills the views in the unselected
 * state. The host then switches between applySelected and applyUnselected to swap the preview
 * drawable and the check icon. The fullscreen flag picks which preview variant each of these
 * methods shows.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ActivitySelectThemeItemBinding;
import app.launcher.LauncherPrefs;

import util.Logger;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.launcher.launcher2022.R;

public class ThemeItemFragment extends Fragment {
    private ActivitySelectThemeItemBinding binding;
    private SelectThemeItem theme;
    /**
     * Read from launcher prefs when the instance is built. setFullscreen changes it without
     * redrawing, so a later bind or apply call is needed before the other preview appears.
     */
    private boolean fullscreen = LauncherPrefs.getInstance().isDesktopFullscreen();
    private FrameLayout container;


    public ThemeItemFragment(SelectThemeItem theme) {
        this.theme = theme;
    }

    /**
     * Leaves theme null, so bindTheme only resets the check icon.
     */
    public ThemeItemFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        // The cached binding root still has the previous wrapper as its parent. Clearing that
        // wrapper detaches it, so addView below does not fail on a child that already has a
        // parent.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        container = new FrameLayout(getActivity());
        // The layout is inflated and bound only on first creation, so a recreated view keeps the
        // same widgets and their selected state.
        if (binding == null) {
            binding = ActivitySelectThemeItemBinding.inflate(inflater, container1, false);
            bindTheme();
        }

        container.addView(binding.getRoot());
        return container;
    }

    public SelectThemeItem getTheme() {
        return theme;
    }

    public void bindTheme() {
        binding.ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        if (theme == null) return;
        if (fullscreen) {
            binding.ivPreview.setImageDrawable(theme.getPreviewFullScreen());
        } else {
            binding.ivPreview.setImageDrawable(theme.getPreview());
        }
        binding.tvStyle.setTypeface(theme.getTypeface());
        binding.tvStyle.setText(theme.getLabel());

        // For the theme whose int id is 2, the bottom bar is hidden and tapping the preview opens
        // ThemeActivity. Every other theme shows the bar and gets an empty listener, which
        // replaces any listener left on this reused view.
        if (theme.getIdInt() == 2) {
            binding.activitySelectThemeItemBottom.setVisibility(View.INVISIBLE);

            binding.ivPreview.setOnClickListener(view -> startActivity(new Intent(getContext(), ThemeActivity.class)));
        } else {
            binding.activitySelectThemeItemBottom.setVisibility(View.VISIBLE);
            binding.ivPreview.setOnClickListener(view -> {
            });
        }
    }


    public void applySelected() {
        // If this runs before the view exists or with no theme, the exception is caught and only
        // logged.
        try {
            if (fullscreen) {
                binding.ivPreview.setImageDrawable(theme.getPreviewSelectedFullScreen());
            } else {
                binding.ivPreview.setImageDrawable(theme.getPreviewSelected());
            }
            binding.ivCb.setImageResource(R.drawable.select_theme_ic_selected);
        } catch (Exception e) {
            Logger.exception("select theme", e);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        Logger.debug("setFullscreen " + this.fullscreen);
    }

    public void setTheme(SelectThemeItem theme) {
        this.theme = theme;
    }

    public void applyUnselected() {
        try {
            if (fullscreen) {
                binding.ivPreview.setImageDrawable(theme.getPreviewFullScreen());
            } else {
                binding.ivPreview.setImageDrawable(theme.getPreview());
            }
            binding.ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        } catch (Exception e) {
            Logger.exception("unSelect theme", e);
        }
    }
}
