/*
 * Full-size frame that inflates the splash layout into itself at construction and absorbs taps so
 * they never reach the views behind it.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.SplashBinding;

public class RlSplash extends FrameLayout {

    private SplashBinding binding;

    public RlSplash(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the MATCH_PARENT params passed to addView
        // are what make it fill the frame.
        binding = SplashBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting any listener marks the frame clickable, and that is what makes it take the touch
        // events.
        setOnClickListener(view -> {
            // consume clicks so they do not reach views underneath
        });
    }
}
