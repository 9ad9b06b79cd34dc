/*
 * Compact row for one promoted app showing an icon and a label, with the same tap rule as the
 * detail row: launch the installed app, else open MoreAppActivity with the entry under "more_app".
 * setItem binds the entry and ends by calling updateTheme, which tints the arrow and divider from
 * the dark-mode preference read at call time.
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

import app.binding.ViewMoreAppsItemBinding;

public class MoreAppItemView extends FrameLayout {
    /**
     * Public so callers can reach the inflated views directly.
     */
    public ViewMoreAppsItemBinding binding;

    public MoreAppItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ViewMoreAppsItemBinding inflate = ViewMoreAppsItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * This row has no description, so only the arrow and the divider are recoloured.
     */
    public void updateTheme() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            this.binding.arrow.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            this.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white10));
            return;
        }
        this.binding.arrow.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Light_TextColor));
        this.binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black10));
    }

    public void setItem(final BaseConfig.more_apps moreApp) {
        // A null entry returns before any view or listener is changed.
        if (moreApp == null) {
            return;
        }
        ViewMoreAppsItemBinding viewMoreAppsItemBinding = this.binding;
        if (viewMoreAppsItemBinding == null) {
            return;
        }
        // An empty icon URL skips loading, leaving the image view as it is.
        if (!TextUtils.isEmpty(moreApp.getIcon())) {
            Picasso.get().load(moreApp.getIcon()).into(this.binding.image);
        }
        this.binding.label.setText(moreApp.getTitle());
        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at tap time, so the outcome tracks what is installed at that moment.
                Intent launchIntentForPackage = MoreAppItemView.this.getContext().getPackageManager().getLaunchIntentForPackage(moreApp.getPackagename());
                if (launchIntentForPackage != null && launchIntentForPackage.resolveActivity(MoreAppItemView.this.getContext().getPackageManager()) != null) {
                    // Intent.FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
                    launchIntentForPackage.addFlags(268435456);
                    MoreAppItemView.this.getContext().startActivity(launchIntentForPackage);
                    return;
                }
                // Reached when the package is not installed or has no launchable activity.
                Intent intent = new Intent(MoreAppItemView.this.getContext(), MoreAppActivity.class);
                intent.putExtra("more_app", moreApp);
                MoreAppItemView.this.getContext().startActivity(intent);
            }
        });
        updateTheme();
    }
}
