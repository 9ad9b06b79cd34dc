/*
 * Row view for one promoted app, with icon, title, description, arrow and divider. setItem fills
 * these from a more_apps entry, installs the tap handler and then calls updateTheme, which
 * recolours the description, arrow and divider from the current dark-mode preference. A tap
 * launches the app if it is installed; otherwise it opens MoreAppActivity with the entry as the
 * "more_app" extra. updateTheme can be called again on its own after the preference changes.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

import app.launcher.LauncherPrefs;

import app.binding.ViewMoreToolsItemBinding;

public class MoreAppDetailView extends FrameLayout {
    /**
     * Public so callers can reach the inflated views directly; it is set once in initView.
     */
    public ViewMoreToolsItemBinding binding;

    public MoreAppDetailView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ViewMoreToolsItemBinding inflate = ViewMoreToolsItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * Reads the preference on each call, so a later call picks up a changed mode.
     */
    public void updateTheme() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            this.binding.description.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Dark_TextColorSec));
            this.binding.arrow.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            this.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white10));
            return;
        }
        this.binding.description.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black60));
        this.binding.arrow.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Light_TextColor));
        this.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black10));
    }

    public void setItem(final BaseConfig.more_apps moreApp) {
        ViewMoreToolsItemBinding binding;
        // A null entry returns before any view or listener is changed.
        if (moreApp == null || (binding = this.binding) == null) {
            return;
        }
        // An empty icon URL skips loading, so the image view keeps its current content.
        if (!TextUtils.isEmpty(moreApp.getIcon())) {
            Picasso.get().load(moreApp.getIcon()).into(this.binding.image);
        }
        binding.title.setText(moreApp.getTitle());
        this.binding.description.setText(moreApp.getDescription());
        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package is looked up when tapped, not when bound, so an install made after
                // binding is seen.
                Intent launchIntentForPackage = MoreAppDetailView.this.getContext().getPackageManager().getLaunchIntentForPackage(moreApp.getPackagename());
                if (launchIntentForPackage != null && launchIntentForPackage.resolveActivity(MoreAppDetailView.this.getContext().getPackageManager()) != null) {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the launch start from
                    // a context that is not an activity.
                    launchIntentForPackage.addFlags(268435456);
                    MoreAppDetailView.this.getContext().startActivity(launchIntentForPackage);
                    return;
                }
                // Fallback when the package is not installed or has no launchable activity.
                Intent intent = new Intent(MoreAppDetailView.this.getContext(), MoreAppActivity.class);
                intent.putExtra("more_app", moreApp);
                MoreAppDetailView.this.getContext().startActivity(intent);
            }
        });
        // Applied last, so the colours match the preference as of this bind.
        updateTheme();
    }
}
