/*
 * Handles taps and selection changes from the trash grid. A tap opens the detail screen as an
 * overlay fragment, placed from the tapped thumbnail's screen position and size. Each selection
 * change recounts the selected items and relabels the bottom bar's buttons and count to match.
 */
package com.lorlarix.appcon.photo.ui;

import listener.ItemClickListener;

import android.view.View;
import android.widget.ImageView;

import app.gallery.MediaUtils;
import app.ids2.StringIds;
import app.ids2.ViewIds;

import model.PhotoItem;

import java.util.List;

class ItemListener implements ItemClickListener {
    final RecentDeleteFragment fragment;

    ItemListener(RecentDeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The clicked position is stored in the static MediaUtils.lastWidth before the detail
        // fragment is created.
        MediaUtils.lastWidth = position;
        ImageView imageView = view.findViewById(ViewIds.stripThumbnail);
        int[] temp = new int[2];
        // Fills temp with the thumbnail's x and y on screen, which are passed with its width and
        // height to the detail fragment.
        imageView.getLocationOnScreen(temp);
        DetailImageFragment fragment1 = DetailImageFragment.newInstanceWithType(3, temp, imageView.getWidth(), imageView.getHeight());
        // The detail fragment is added over this one rather than replacing it, and it goes on the
        // back stack so Back removes it.
        fragment.getFragmentManager().beginTransaction().setReorderingAllowed(true).add(ViewIds.fragmentContainer, fragment1).addToBackStack(getClass().getName()).commitAllowingStateLoss();
        fragment.getActivity().overridePendingTransition(0, 0);
    }


    @Override
    public void onSelectionChanged() {
        int countc = 0;
        for (PhotoItem photoItem : (List<PhotoItem>) fragment.items) {
            if (photoItem.isSelected()) {
                countc++;
            }
        }

        // With nothing selected the buttons read restore all and delete all, because the
        // fragment's handlers then act on every item. For example, two selected items show "2
        // selected" with plain delete and restore labels.
        if (countc > 0) {

            fragment.binding.bottomBar.deleteButton.setText(fragment.getContext().getString(StringIds.delete));
            fragment.binding.bottomBar.restoreButton.setText(fragment.getContext().getString(StringIds.restore));
        } else {
            fragment.binding.bottomBar.restoreButton.setText(fragment.getContext().getString(StringIds.restoreAll));
            fragment.binding.bottomBar.deleteButton.setText(fragment.getContext().getString(StringIds.deleteAll));
        }
        fragment.binding.bottomBar.countText.setText(countc + " " + fragment.getString(StringIds.selected));
    }
}
