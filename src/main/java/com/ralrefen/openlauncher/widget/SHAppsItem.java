/*
 * One app slot in the apps grid, holding an inflated layout with the app icon and its label. bind
 * fills both and sets the icon background. The grid calls bind again whenever its list changes, so
 * each call overwrites everything the previous one set.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.HomeSearchApplicationsItemBinding;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

public class SHAppsItem extends FrameLayout {
    public HomeSearchApplicationsItemBinding binding;

    public SHAppsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = HomeSearchApplicationsItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(App app, boolean searchMode, int i) {
        binding.appItemViewTiny.setApp(app);
        binding.tvLabel.setText(app.getLabel());
        // Only the first slot outside search mode gets the open background, in one of two styles
        // chosen by the application's enabled flag; every other case clears the background, so a
        // reused slot drops an earlier highlight.
        if (!searchMode && i == 0) {
            if (Application.getInstance2().isEnabled()) {
                binding.rlIcon.setBackgroundResource(R.drawable.home_search_app_open_bg_ios);
            } else {
                binding.rlIcon.setBackgroundResource(R.drawable.home_search_app_open_bg_android);
            }
        } else {
            binding.rlIcon.setBackground(null);
        }
    }
}
