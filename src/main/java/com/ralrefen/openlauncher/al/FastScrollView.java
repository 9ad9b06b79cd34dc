/*
 * Shows a vertical index of first letters and reports the letter under the finger. applyTypeface
 * collects the letters on a worker thread, then sets both the list and the text on the UI thread,
 * so the touch math and the drawn text match.
 */
package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.launcher.AppRepository;

import com.ralrefen.openlauncher.model.App;
import com.alnolor.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.List;

import util.TaskRunner;

public class FastScrollView extends TextViewExt {
    private OnLetterSelectedListener listener;
    /**
     * Letters in display order; the touch index is used to look up this list.
     */
    private final ArrayList letters = new ArrayList<>();
    /**
     * Last reported index; it keeps a letter from being reported again while the finger stays on
     * it.
     */
    private int lastSelected = -1;

    public FastScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    public void applyTypeface() {
        // Get letters from app list to only show letters which will have a result upon selection

        FastScrollView view = this;
        TaskRunner.execute(() -> {
            try {
                ArrayList newLetters = new ArrayList<>();
                StringBuilder builder = new StringBuilder();

                for (App app : (List<App>) AppRepository.getInstance(getContext()).getAllApps()) {
                    // Keeps the first time each letter appears in the app list, in that order,
                    // with no duplicates.
                    if (!newLetters.contains(app.getFirstChar())) {
                        newLetters.add(app.getFirstChar());
                        // Newlines put one letter on each line, which matches the equal slices
                        // used in onTouchEvent.
                        if (builder.length() != 0) {
                            builder.append("\n");
                        }
                        builder.append(app.getFirstChar());
                    }
                }

                // The letters and text are set back on the UI thread.
                view.post(() -> {
                    letters.clear();
                    letters.addAll(newLetters);
                    view.setText(builder.toString());
                });

            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset on each new touch, so the same letter can be reported again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastSelected = -1;
        }
        if (event.getY() >= 0 && event.getY() <= getHeight()) {
            // The height is split evenly among the letters: 520 px and 26 letters give 20 px, so y
            // = 45 selects index 2. With no letters the slice is infinite, the index is 0, and
            // nothing is reported.
            float letterHeight = (float) getHeight() / letters.size();
            int selected = (int) (event.getY() / letterHeight);
            if (selected != lastSelected) {
                // lastSelected changes only when a callback actually runs.
                if (listener != null && letters.size() > selected) {
                    lastSelected = selected;
                    listener.onLetterSelected((String) letters.get(selected));
                }
            }
        }
        // Consumes every touch event, so the parent never gets drags that start here.
        return true;

    }

    public void setFastScrollViewListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
