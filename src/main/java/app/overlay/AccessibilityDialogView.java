/*
 * Full-screen overlay dialog whose buttons report to a DialogTextListener: "no" fires
 * onPrimaryClick, "disable" fires onSecondaryClick and "yes" fires onTertiaryClick. The mode
 * passed to the constructor picks the layout. Mode 1 enables "yes" at once and hides the accept
 * checkbox, every other mode dims "yes" until the checkbox is ticked, and only mode 3 shows
 * "disable". The alpha of "yes" doubles as its enabled state, and its click handler reads it back.
 * Call setTexts and setDialogTextListener after construction; until a listener is set, taps on no,
 * disable or an enabled yes do nothing.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.launcher.launcher2022.R;

import app.binding.FloatingViewDialogBinding;

public class AccessibilityDialogView extends FrameLayout {
    private FloatingViewDialogBinding binding;
    private DialogTextListener dialogTextListener;
    private int mode;

    public AccessibilityDialogView(Context context, int mode) {
        super(context);
        this.mode = mode;
        // mode must be assigned before this call, because initView branches on it.
        initView();
    }

    private void initView() {
        FloatingViewDialogBinding inflate = FloatingViewDialogBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        // On tablets the content width is capped to a dimension resource; the cast assumes the
        // content's layout params are RelativeLayout ones.
        if (getResources().getBoolean(R.bool.isTablet)) {
            ((RelativeLayout.LayoutParams) this.binding.content.getLayoutParams()).width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        }
        this.binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is dimmed until the terms are accepted.
                if (AccessibilityDialogView.this.binding.yes.getAlpha() != 1.0f) {
                    // Any alpha other than exactly 1.0, such as the 0.2 set below, blocks the
                    // callback and shows this hint instead.
                    Toast.makeText(AccessibilityDialogView.this.getContext(), R.string.request_accessibility_cb_accept, Toast.LENGTH_SHORT).show();
                } else if (AccessibilityDialogView.this.dialogTextListener != null) {
                    AccessibilityDialogView.this.dialogTextListener.onTertiaryClick();
                }
            }
        });
        this.binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessibilityDialogView.this.dialogTextListener != null) {
                    AccessibilityDialogView.this.dialogTextListener.onPrimaryClick();
                }
            }
        });
        this.binding.accept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ticking sets alpha to exactly 1.0, which the yes handler tests for; unticking
                // restores the dimmed 0.2.
                AccessibilityDialogView.this.binding.yes.setAlpha(isChecked ? 1.0f : 0.2f);
            }
        });
        // Example: mode 2 leaves yes at 0.2 with the checkbox shown and the disable button hidden.
        if (this.mode == 1) {
            this.binding.yes.setAlpha(1.0f);
            this.binding.accept.setVisibility(View.GONE);
        } else {
            this.binding.yes.setAlpha(0.2f);
            this.binding.accept.setVisibility(View.VISIBLE);
        }
        // Only mode 3 wires the disable button, and the early return skips the line that would
        // hide it again.
        if (this.mode == 3) {
            this.binding.disable.setVisibility(View.VISIBLE);
            this.binding.disable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccessibilityDialogView.this.dialogTextListener != null) {
                        AccessibilityDialogView.this.dialogTextListener.onSecondaryClick();
                    }
                }
            });
            return;
        }
        this.binding.disable.setVisibility(View.GONE);
    }

    public void setTexts(String title, String message) {
        this.binding.title.setText(title);
        this.binding.message.setText(message);
    }

    public void setDialogTextListener(DialogTextListener dialogTextListener) {
        this.dialogTextListener = dialogTextListener;
    }
}
