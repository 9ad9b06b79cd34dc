/*
 * Draws the image, then tiles the emoji list over it four to a row, cycling through the list in
 * order; getBitmap paints the whole view into a new bitmap.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The lock-screen wallpaper being edited: its background with the chosen emojis repeated over it
 * in a staggered grid. getBitmap renders it for saving.
 */
public class WallpaperPreview extends androidx.appcompat.widget.AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> emojiList = new ArrayList<>();

    public WallpaperPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiList(ArrayList<String> emojiList) {
        // Null becomes an empty list, which makes onDraw draw only the image.
        this.emojiList = emojiList == null ? new ArrayList<>() : emojiList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emojiList.isEmpty() || getWidth() == 0) {
            return;
        }
        float cell = getWidth() / 4f;
        paint.setTextSize(cell * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        int index = 0;
        // One extra row past the bottom keeps the edge filled: width 400 gives cells of 100, and
        // with height 250 rows 0 to 3 are drawn.
        for (int row = 0; row * cell < getHeight() + cell; row++) {
            for (int column = 0; column < 4; column++) {
                // Odd rows shift half a cell right to stagger the grid, so their last emoji is
                // centered on the right edge.
                float x = column * cell + cell / 2f + (row % 2 == 0 ? 0 : cell / 2f);
                float y = row * cell + cell * 0.65f;
                canvas.drawText(emojiList.get(index % emojiList.size()), x, y, paint);
                index++;
            }
        }
    }

    public Bitmap getBitmap() {
        // At least 1 by 1, since a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
