/*
 * Gives an editable preview of the header's time, clock and date, each drawn on an edit
 * background, with any tap on them passed to one listener. setupViews runs from the constructor,
 * so binding exists before setThemeColor, setThemeTypeface or setThemeText push a colour, a
 * typeface or the current time and weather text into those views.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.binding.NotificationHeaderTimeBinding;

public class NHeaderTimeEdit extends FrameLayout {

    public NotificationHeaderTimeBinding binding;

    public NHeaderTimeEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public void setupViews() {
        // The binding is inflated without a parent and then added to fill this view in both
        // directions.
        binding = NotificationHeaderTimeBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.tvTime.setBackgroundResource(R.drawable.ls_custom_layout_bg_edit);
        binding.headerTime.setBackgroundResource(R.drawable.ls_custom_layout_bg_edit);
        binding.tvDate.setBackgroundResource(R.drawable.ls_custom_layout_bg_edit);

        // All three views call the same onEdit. Taps before a listener is set do nothing.
        binding.tvTime.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
        });

        binding.headerTime.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
        });

        binding.tvDate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
        });
    }

    /**
     * The lock icon gets the colour as a tint, and the three text views get it as their text
     * colour.
     */
    public void setThemeColor(int color) {
        binding.ivLock.setColorFilter(color);
        binding.tvTime.setTextColor(color);
        binding.headerTime.setTextColor(color);
        binding.tvDate.setTextColor(color);
    }

    public void setThemeTypeface(int type, int style) {
        binding.tvTime.setTypeface(BaseTypeface.getTypeface(type, style));
        binding.headerTime.setTypeface(BaseTypeface.getTypeface(type, style));
        binding.tvDate.setTypeface(BaseTypeface.getTypeface(type, style));
    }

    public void setThemeText() {
        binding.tvTime.setText(LauncherPrefs.getInstance().getCurrentTimeText());
        binding.headerTime.setText(LauncherPrefs.getInstance().getCurrentTimeText());
        binding.tvDate.setText(LauncherPrefs.getInstance().getWeatherSummary());
    }

    /**
     * Null until setnHeaderTimeEditListener is called; a later call replaces the earlier listener.
     */
    private TimeEditListener listener;
    public void setnHeaderTimeEditListener(TimeEditListener listener){
        this.listener = listener;
    }

    public interface TimeEditListener{
        void onEdit();
    }
}
