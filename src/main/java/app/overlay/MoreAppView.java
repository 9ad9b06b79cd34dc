/*
 * List row for a promoted app. setItem fills the icon, title and description from a
 * BaseConfig.more_apps entry and wires the row's tap. The tap opens the app itself when it is
 * installed and resolvable; otherwise it opens MoreAppActivity with the entry as an extra.
 * updateBackground tints the divider line for the current dark-mode setting.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

import app.binding.ThemeGiftItemBinding;
import app.launcher.LauncherPrefs;

public class MoreAppView extends FrameLayout {

    public ThemeGiftItemBinding binding;

    public MoreAppView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ThemeGiftItemBinding.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }

    public void updateBackground() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white10));
        } else {
            binding.line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black10));
        }
    }

    public void setItem(BaseConfig.more_apps moreApp) {
        // A null entry or an unset binding leaves the row unchanged; an empty icon URL skips
        // Picasso and keeps whatever icon the view already shows.
        if (moreApp == null) return;
        if (binding == null) return;
        if (!TextUtils.isEmpty(moreApp.getIcon())) {
            Picasso.get()
                    .load(moreApp.getIcon())
                    .into(binding.icon);
        }
        binding.label.setText(moreApp.getTitle());
        binding.description.setText(moreApp.getDescription());

        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher activity, which sends the tap to the fallback branch.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(moreApp.getPackagename());
                if (intent != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    intent = new Intent(getContext(), MoreAppActivity.class);
                    // Passing the entry itself as an extra requires more_apps to be Serializable
                    // or Parcelable.
                    intent.putExtra("more_app", moreApp);
                    getContext().startActivity(intent);
                }
            }
        });

        // Runs last, so every setItem also refreshes the divider colour.
        updateBackground();
    }
}
