/*
 * Shows the details of one media item as a plain vertical list of TextViews built in code. A back
 * arrow pops the parent fragment manager's back stack. When the argument is present, rows follow
 * for file name, date, dimensions, formatted size, album and full path.
 */
package info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.gallery.DateFormatter;
import model.PhotoItem;

/**
 * Details of one media item, passed as the Serializable argument "INDEX_DETAIL_IMAGE".
 */
public class ImageInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments; a missing key yields null and shows only the back arrow.
        PhotoItem item = (PhotoItem) requireArguments().getSerializable("INDEX_DETAIL_IMAGE");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Being clickable, the root takes touches so they don't fall through to the screen beneath
        // this fragment.
        root.setClickable(true);
        // 16 dp converted to pixels. The top padding is three times that, 48 dp, and the other
        // sides are 16 dp.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad * 3, pad, pad);
        TextView back = row(root, "‹", 24);
        back.setTextColor(getResources().getColor(com.launcher.launcher2022.R.color.accentColor, null));
        back.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        if (item != null) {
            // Only the last path segment is shown here, such as "a.jpg" from ".../DCIM/a.jpg"; a
            // null path gives an empty row.
            row(root, item.getPath() == null ? "" : new File(item.getPath()).getName(), 20);
            row(root, DateFormatter.formatDayMonthYear(item.getTimestamp()), 15);
            row(root, item.getWidth() + " × " + item.getHeight(), 15);
            row(root, Formatter.formatFileSize(getContext(), item.getSize()), 15);
            row(root, item.getAlbum(), 15);
            row(root, item.getPath(), 13);
        }
        return root;
    }

    private TextView row(LinearLayout root, String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        // These 8 px are raw pixels, not scaled by density, unlike the root padding.
        view.setPadding(0, 8, 0, 8);
        root.addView(view);
        return view;
    }
}
