/*
 * Lists locales for a language picker, each row showing the locale's own display name with a
 * capitalized first letter and its English name below. The row whose language matches the saved
 * language from Prefs is marked in one of two ways chosen by showChecked: a running frame
 * animation when true, a check icon when false. Taps are forwarded to a LocaleClickListener with
 * the tapped Locale; callers fill the list through getList and notify the adapter.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Locale;

import app.BaseApplication;
import app.binding.LanguageItemBinding;
import app.launcher.LauncherPrefs;
import util.Prefs;

public class LocaleAdapter extends RecyclerView.Adapter<LocaleAdapter.LocaleViewHolder> {
    /**
     * Chooses the marker style for the current language; it is read on every bind, so changing it
     * takes effect only after the rows are rebound.
     */
    public boolean showChecked = false;
    private ArrayList<Locale> locales = new ArrayList<>();
    private LocaleClickListener listener;
    private Activity activity;

    public LocaleAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LocaleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    public ArrayList<Locale> getList() {
        return locales;
    }

    class LocaleViewHolder extends RecyclerView.ViewHolder {
        private LanguageItemBinding binding;

        public LocaleViewHolder(LanguageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(view -> {
                // The position is -1 while the holder is detached or its row is being removed, so
                // both bounds are checked before indexing.
                if (getBindingAdapterPosition() >= 0 && locales.size() > getBindingAdapterPosition()) {
                    if (listener != null) {
                        listener.onLocaleSelected(locales.get(getBindingAdapterPosition()));
                    }
                }
            });
            // Dark colors for the divider and subtitle apply only when hosted by SettingsLanguage
            // with dark mode on; they are set once per holder, not on each bind.
            if (activity instanceof SettingsLanguage && LauncherPrefs.getInstance().isDarkMode()) {
                itemBinding.line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white10));
                itemBinding.second.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white70));
            }
        }
    }

    @NonNull
    @Override
    public LocaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocaleViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocaleViewHolder holder, int position) {
        Locale locale = locales.get(position);

        // For example a French locale's own display name "français" becomes "Français"; only the
        // first character changes.
        String firstCapital = locale.getDisplayName(locale).substring(0, 1).toUpperCase();
        String rest = locale.getDisplayName(locale).substring(1);

        holder.binding.title.setText(firstCapital + rest);
        holder.binding.second.setText(locale.getDisplayName(Locale.ENGLISH));
        if (showChecked) {
            holder.binding.check.setVisibility(View.GONE);
            // Only the language code is compared, so two listed locales with the same language but
            // different countries would both be marked.
            if (locale.getLanguage().equals(Prefs.getInstance().getLanguage())) {
                holder.binding.clickAnimation.setVisibility(View.VISIBLE);
                // The cast fails if the image's drawable is not an AnimationDrawable; any
                // exception here is ignored so binding carries on.
                try {
                    ((AnimationDrawable) holder.binding.clickAnimation.getDrawable()).start();
                } catch (Exception e) {
                }
            } else {
                holder.binding.clickAnimation.setVisibility(View.GONE);
                try {
                    ((AnimationDrawable) holder.binding.clickAnimation.getDrawable()).stop();
                } catch (Exception e) {
                }
            }
        } else {
            // The animation is hidden and stopped in check mode too, because showChecked can
            // change between binds and a recycled holder may still be animating.
            holder.binding.clickAnimation.setVisibility(View.GONE);
            try {
                ((AnimationDrawable) holder.binding.clickAnimation.getDrawable()).stop();
            } catch (Exception e) {
            }
            if (locale.getLanguage().equals(Prefs.getInstance().getLanguage())) {
                holder.binding.check.setVisibility(View.VISIBLE);
            } else {
                holder.binding.check.setVisibility(View.GONE);
            }
        }

        // The divider is hidden under the last row only; since it is set on each bind, a row that
        // stops being last after the list grows shows it again once rebound.
        if (position == locales.size() - 1) {
            holder.binding.line.setVisibility(View.GONE);
        } else {
            holder.binding.line.setVisibility(View.VISIBLE);
        }
    }

    public interface LocaleClickListener {
        void onLocaleSelected(Locale locale);
    }

    /**
     * Sets showChecked at construction; the one-argument constructor leaves it false.
     */
    public LocaleAdapter(Activity activity, boolean showChecked) {
        this.showChecked = showChecked;
        this.activity = activity;
    }
}
