/*
 * Shows one media list full screen as swipeable pages, with a matching thumbnail strip and actions
 * for video play and mute, favourites, share, info, trash, delete, restore, export and wallpaper.
 * onCreateView reads the arguments, fills images through reloadImages, builds the pager with
 * setupPager, and then rebuilds both whenever the shared view model's allPhotos changes, or its
 * favourites or deletedPhotos change in their own listType. The static lastWidth is written by
 * page changes and thumbnail snaps and indexed by most actions, so it must stay inside the bounds
 * of images. Video state travels as MuteEvent posts on the default EventBus, which this fragment
 * also receives. Exiting animates back to the thumbnail and then runs PopBackRunnable, while the
 * wallpaper options hand a Glide bitmap to WallpaperTarget.
 */
package com.lorlarix.appcon.photo.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callback.PageCallback;

import com.lorlarix.appcon.photo.PhotosActivity;
import com.lorlarix.appcon.photo.view.DragLayout;
import com.bumptech.glide.Glide;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.DetailImageBinding;

import app.gallery.AlbumFilter;
import app.gallery.FavouriteStore;
import app.gallery.PhotoDeleteHelper;

import ids.AnimIds;
import app.ids2.AttrIds;
import app.ids2.ColorIds;
import app.ids2.DrawableIds;
import app.ids2.LayoutIds;
import app.ids2.MiscIds;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;
import app.ids2.ViewIds;

import info.ImageInfoFragment;

import com.launcher.launcher2022.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MuteEvent;
import model.PhotoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pager.DetailPagerAdapter;

import app.gallery.adapter.ImagePreviewAdapter;

import app.photo.sheet.DetailExportSheet;
import app.photo.sheet.GridSpacingItemDecoration;

import util.TaskRunner;

import viewmodel.PhotoViewModel;

import static app.gallery.MediaUtils.lastWidth;

/**
 * Full-screen viewer that pages through `images`. It grows out of the tapped thumbnail's screen
 * rectangle and shrinks back into it on exit. listType picks the source: 3 deletedPhotos (the
 * trash), 1 albumPhotos, 2 AlbumFilter.getAlbums over allPhotos, and 4 favourites. Otherwise
 * budgetName picks an album, and failing that allPhotos is used. The static lastWidth is the index of the
 * shown item, and the pager, thumbnail strip and every action read it.
 */
public class DetailImageFragment extends Fragment {

    /**
     * Epoch milliseconds of the last accepted info-button tap. onCreateView seeds it, so any tap
     * within 1000 ms of view creation or of the previous accepted tap is ignored.
     */
    private long lastClickTime;

    /**
     * Read by both play buttons: while true, a tap posts "pause". setPlaying flips it the other
     * way from its argument, and onPageSelected resets it to true.
     */
    boolean playing = true;
    /**
     * Shared by all pages and starts true, so the first video starts muted. Both mute buttons
     * change it, and onEvent changes it on any "mute" or "nomute" event, including those this
     * fragment posts itself.
     */
    boolean muted = true;
    /**
     * Screen x and y of the tapped thumbnail, replaced by the "screenLocation" argument. All three
     * factories put this array, and onPreDraw indexes its first two slots.
     */
    int[] screenLocation = new int[2];

    private boolean unusedFlag = false;
    private long unusedTimeA = 0;
    private long unusedTimeB = 0;


    /**
     * Read from the "type" argument, and 0 when that key is absent, as with newInstanceAtLocation.
     * The value 3 also switches the chrome from the action bar to the trash-mode playerControls
     * bar.
     */
    int listType;
    /**
     * Read from "budget_name" and null when not passed. reloadImages uses it only when no typed
     * source matched.
     */
    String budgetName;
    DetailImageBinding binding;
    PhotoViewModel viewModel;
    ImagePreviewAdapter thumbAdapter;
    DetailPagerAdapter pagerAdapter;

    List<PhotoItem> images = new ArrayList<>();
    /**
     * startWidth and startHeight are the thumbnail size in pixels, from "widget" and "height". The
     * translations are computed in onPreDraw as the offset from dragLayout's screen position to
     * the thumbnail's.
     */
    int startWidth, startHeight, startTranslationX, startTranslationY;
    boolean fromThumbnail;
    /**
     * Ratio of thumbnail size to dragLayout size. For example, 270 px over 1080 px gives 0.25.
     * Enter starts at this scale and exit ends at it.
     */
    float startScaleX, startScaleY;

    /**
     * Last export sheet opened from the more menu. It stays null until the export item is chosen.
     */
    DetailExportSheet infoDialog;
    PhotosActivity photosActivity;

    /**
     * Sets chrome for the item at lastWidth. The scrim ends GONE in every branch, and the
     * trash-mode controls are visible only when listType is 3, whatever the item type. The video
     * test here looks for "mp4" in the path, without the dot that other checks use.
     */
    private void updateVideoControls() {

        if (images.get(lastWidth).getPath()!=null
            &&images.get(lastWidth).getPath().contains("mp4")) {

            binding.topBar.scrim.setVisibility(View.GONE);

            if (listType==3){
                binding.playerControls.getRoot().setVisibility(View.VISIBLE);
            }else {
                binding.playerControls.getRoot().setVisibility(View.GONE);
            }

        } else {
            if (listType==3){
                binding.topBar.scrim.setVisibility(View.GONE);
                binding.playerControls.getRoot().setVisibility(View.VISIBLE);
            }else {
                binding.playerControls.getRoot().setVisibility(View.GONE);
                binding.topBar.scrim.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Video items, meaning those whose path contains ".mp4", get play and mute buttons in both
     * bars. Other items hide them. The favourite button stays visible and the bar background stays
     * hidden in both cases. An empty list returns before any indexing.
     */
    private void updateControlsFor(int position) {
        if (images.size()==0){
            return;
        }

        if (images.get(position).getPath()!=null &&images.get(position).getPath().contains(".mp4")) {
            binding.actionBar.playButton.setVisibility(View.VISIBLE);

            binding.playerControls.playButton.setVisibility(View.VISIBLE);

            binding.playerControls.muteButton.setVisibility(View.VISIBLE);
            binding.actionBar.barBackground.setVisibility(View.GONE);
            binding.actionBar.favoriteButton.setVisibility(View.VISIBLE);

            binding.actionBar.muteButton.setVisibility(View.VISIBLE);
        } else {
            binding.playerControls.playButton.setVisibility(View.GONE);
            binding.playerControls.muteButton.setVisibility(View.GONE);
            binding.actionBar.playButton.setVisibility(View.GONE);
            binding.actionBar.barBackground.setVisibility(View.GONE);
            binding.actionBar.favoriteButton.setVisibility(View.VISIBLE);

            binding.actionBar.muteButton.setVisibility(View.GONE);
        }


    }

    /**
     * Uses getFavoriteForCurrent, which matches against the pager's current item rather than
     * lastWidth, so it should run after the pager has settled on a page.
     */
    private void updateLikeIcon() {
        if (getFavoriteForCurrent()!=null) {
            binding.actionBar.favoriteButton.setImageResource(DrawableIds.favoriteOn);
        }else {
            binding.actionBar.favoriteButton.setImageResource(DrawableIds.favoriteOff);
        }
    }

    /**
     * Trash-mode delete of the item at lastWidth. On API 30 and above it asks MediaStore for a
     * system delete confirmation on TaskRunner's background thread, with request code 555, whose
     * RESULT_OK reloads both lists in onActivityResult. Below API 30 it deletes through
     * PhotoDeleteHelper and then updates the pager itself.
     */
    private void deleteCurrentImage() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (images != null && images.size()>0) {

                List<Uri> list = new ArrayList<>();
               list.add(Uri.parse(images.get(lastWidth).getUriString()));

                if (list.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(StringIds.nothingSelected), Toast.LENGTH_SHORT).show();
                    return;
                }

                TaskRunner.runInBackground(() -> {

                    // createDeleteRequest permanently removes the item once the user confirms.
                    // Nothing is changed here until the result comes back.
                    PendingIntent req = MediaStore.createDeleteRequest(getContext().getContentResolver(), list);
                    try {
                        startIntentSenderForResult(req.getIntentSender(), 555, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                       e.printStackTrace();
                    }
                });
                return;
            }
        } else {
            List<PhotoItem> list = new ArrayList<>();
            if (images != null && images.size()>0) {
                list.add(images.get(lastWidth));
                if (list.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(StringIds.nothingSelected), Toast.LENGTH_SHORT).show();
                    return;
                }

                PhotoDeleteHelper.deletePhotos(getContext(), list, new PhotoDeleteHelper.DeleteCallback() {
                    @Override
                    public void onComplete() {
                        // The helper's callback may arrive off the main thread, so the list and
                        // adapters are touched only inside runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override public void run() {

                                // Removing at lastWidth shifts later items down one slot.
                                // Resetting the adapter and then calling setCurrentItem(lastWidth)
                                // shows the item that moved into the gap. For example, with 5
                                // items and lastWidth 2, the former index 3 is shown.
                                images.remove(lastWidth);

                                pagerAdapter.notifyDataSetChanged();
                                binding.viewPager.setAdapter(pagerAdapter);
                                binding.viewPager.setCurrentItem(lastWidth);
                                thumbAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }
    }
    /**
     * Bottom-anchored confirmation for the action bar's delete button. On API 30 and above,
     * confirming moves the item to the system trash. Below that, it deletes through
     * PhotoDeleteHelper and updates the pager in the same way as deleteCurrentImage.
     */
    private void showDeleteDialog() {

        if (Build.VERSION.SDK_INT >= 30) {

            List<Uri> list = new ArrayList<>();
            list.add(Uri.parse(images.get(lastWidth).getUriString()));
        }

        final Dialog dialog = new Dialog(getContext(), R.style.Base_Theme_AppCompat_Dialog_Alert);
        // A transparent window background lets the deleteDialog layout's own shape show, and
        // BOTTOM gravity pins it to the screen edge.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutIds.deleteDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        TextView mDelete = dialog.findViewById(ViewIds.confirmText);
        TextView mCancel = dialog.findViewById(ViewIds.cancelText);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= 30) {

                    List<Uri> list = new ArrayList<>();
                    list.add(Uri.parse(images.get(lastWidth).getUriString()));

                    if (list.size() == 0) {
                        Toast.makeText(getContext(), getResources().getString(StringIds.nothingSelected), Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Passing true to createTrashRequest marks the item as trashed rather than
                    // deleting it. It shares request code 555 with deleteCurrentImage, so both
                    // results take the same reload path in onActivityResult.
                    PendingIntent req = MediaStore.createTrashRequest(getContext().getContentResolver(), list, true);
                    try {
                        startIntentSenderForResult(req.getIntentSender(), 555, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                      e.printStackTrace();
                    }

                    return;
                } else {
                    List<PhotoItem> list = new ArrayList<>();

                    list.add(images.get(lastWidth));
                    if (list.size() == 0) {
                        Toast.makeText(getContext(), getResources().getString(StringIds.nothingSelected), Toast.LENGTH_SHORT).show();
                        return;
                    }



                    PhotoDeleteHelper.deletePhotos(getContext(), list, new PhotoDeleteHelper.DeleteCallback() {
                        @Override public void onComplete() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override public void run() {

                                    // Same removal and re-selection as in deleteCurrentImage: the
                                    // next item slides into the current index and is shown.
                                    images.remove(lastWidth);

                                    pagerAdapter.notifyDataSetChanged();
                                    binding.viewPager.setAdapter(pagerAdapter);
                                    binding.viewPager.setCurrentItem(lastWidth);
                                    thumbAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }



            }
        });

        dialog.show();
    }
    /**
     * Clears and refills the same images list object that was handed to both adapters, instead of
     * assigning a new list. The branches are tried in order and the first match wins. If every
     * source is null or empty, images stays empty and the delayed teardown below runs.
     */
    private void reloadImages() {

        if (images != null) {
            images.clear();

            // The trash view hides the more menu, so export and wallpaper are not offered for
            // trashed items.
            if (listType == 3 && viewModel.deletedPhotos.getValue() != null) {
                images.addAll(viewModel.deletedPhotos.getValue());
                binding.topBar.moreButton.setVisibility(View.GONE);
            } else if (listType == 1 && viewModel.albumPhotos.getValue() != null) {
                images.addAll(viewModel.albumPhotos.getValue());
            } else if (listType == 2) {
                // This branch has no null check, so AlbumFilter.getAlbums receives allPhotos as it
                // is, even before it has loaded.
                images.addAll(AlbumFilter.getAlbums(viewModel.allPhotos.getValue()));
            } else if (listType == 4 && viewModel.favourites.getValue() != null) {
                images.addAll(viewModel.favourites.getValue());


                // An empty recently-deleted list restores the loading state and bottom nav before
                // the back stack is popped. Exceptions from the pop are swallowed.
                if (images.size()==0){
                    if (getFragmentManager()!=null){

                        ((PhotosActivity)getActivity()).hideLoading();

                        photosActivity.getBottomNav().setVisibility(View.VISIBLE);
                           try {
                              getFragmentManager().popBackStackImmediate();
                          }catch (Exception e){

                          }

                    }
                }
            } else if (budgetName != null) {

                images.addAll(AlbumFilter.getAlbumImages(viewModel.allPhotos.getValue(), budgetName));

            } else if (budgetName != null) {

                images.clear();
                images.addAll(AlbumFilter.getAlbumImages(viewModel.allPhotos.getValue(), budgetName));


            } else if (viewModel.allPhotos.getValue() != null) {
                images.clear();
                images.addAll(viewModel.allPhotos.getValue());
            }




            // An empty result from any source runs the same teardown, posted 100 ms later on the
            // main looper. Exceptions from the pop are swallowed, so hideLoading and the bottom nav
            // still run.
            if (images.size()==0){


                if (getFragmentManager()!=null){
                    // Posting through the main looper defers the pop until the current call has
                    // returned, including when reloadImages runs inside onCreateView.
                    Handler handler = new Handler(Looper.getMainLooper());

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                              getFragmentManager().popBackStackImmediate();
                            }catch (Exception e){
                            }
                                // photosActivity was captured in onCreateView. This check limits
                                // only hideLoading to the time the fragment is still attached.
                                if (getActivity() != null) {
                                    photosActivity.hideLoading();
                                }



                            photosActivity.getBottomNav().setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                }




            }
        }
    }
    /**
     * Wires the trash-mode bar shown in listType 3. Its trash button calls deleteCurrentImage, its
     * permanent-delete button opens showPermanentDeleteDialog, and its play and mute buttons
     * mirror the action bar's.
     */
    private void setupClickListeners() {

        // INVISIBLE rather than GONE keeps the button's space, so the other bar buttons keep their
        // positions.
        binding.playerControls.hiddenButton.setVisibility(View.INVISIBLE);
        binding.playerControls.trashButton.setOnClickListener(v -> deleteCurrentImage());
        binding.playerControls.permanentDeleteButton.setOnClickListener(v -> {
            showPermanentDeleteDialog();
        });
        // Listener for toggling video play/pause
        binding.playerControls.playButton.setOnClickListener(v -> {
            // Trace: with playing true, a tap posts "pause", and setPlaying(true) then sets
            // playing to false and shows the play icon. The next tap posts "playing" plus the
            // current mute state so the resumed video matches it, and setPlaying(false) sets
            // playing back to true. Every event carries lastWidth so receivers can tell which page
            // it is for.
            if (playing==true){
                EventBus.getDefault().post(new MuteEvent(lastWidth,"pause"));

            }else {

                EventBus.getDefault().post(new MuteEvent(lastWidth,"playing"));

                if (muted==true){
                    EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));
                }else {
                    EventBus.getDefault().post(new MuteEvent(lastWidth,"nomute"));
                }

            }
            setPlaying(playing);
        });

        // Listener for toggling video mute/unmute
        binding.playerControls.muteButton.setOnClickListener(v -> {
            // Flips muted and updates the mute icon in both bars, then posts the new state for the
            // page at lastWidth.
            if (muted==true){
                muted = false;
                binding.actionBar.muteButton.setImageResource(DrawableIds.unmuteIcon);
                binding.playerControls.muteButton.setImageResource(DrawableIds.unmuteIcon);

                EventBus.getDefault().post(new MuteEvent(lastWidth,"nomute"));

            }else {
                muted = true;

                binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
                binding.playerControls.muteButton.setImageResource(DrawableIds.muteIcon);
                EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));

            }
        });

    }


    /**
     * Packs the arguments onCreateView reads: "type" becomes listType, "widget" and "height" the
     * thumbnail size, "screenLocation" its screen position, and "budget_name" the album. The first
     * page shown is taken from lastWidth in setupPager.
     */
    public static DetailImageFragment newInstanceWithBudget(int position, String budget,int type,int[] screenLocation,int widget, int height) {
        Bundle args = new Bundle();
        args.putInt("INDEX_DETAIL_IMAGE", position);
        args.putString("budget_name", budget);
        args.putInt("type", type);

        args.putInt("widget", widget);
        args.putInt("height", height);
        args.putIntArray("screenLocation", screenLocation);
        DetailImageFragment fragment = new DetailImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No album name is stored, so budgetName is null and reloadImages uses the typed source, or
     * allPhotos when that source is null.
     */
    public static DetailImageFragment newInstanceWithType(int type,int[] screenLocation,int widget, int height  ) {
        Bundle args = new Bundle();


        args.putInt("type", type);
        args.putInt("widget", widget);
        args.putInt("height", height);

        args.putIntArray("screenLocation", screenLocation);
        DetailImageFragment fragment = new DetailImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Neither type nor album is stored, so listType reads as 0 and the pages come from allPhotos.
     */
    public static DetailImageFragment newInstanceAtLocation(int[] screenLocation,int widget, int height  ) {
        Bundle args = new Bundle();


        args.putInt("widget", widget);
        args.putInt("height", height);

        args.putIntArray("screenLocation", screenLocation);
        DetailImageFragment fragment = new DetailImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only "mute" and "nomute" are handled, and they update the flag and only the action-bar icon.
     * Other actions such as "pause", "start" and "exit" are ignored here. With sticky = true,
     * EventBus also delivers at registration the latest event sent with postSticky. Events sent
     * with post, as this fragment does, arrive only while it is registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final MuteEvent event){

        if (event!=null && event.getAction().equals("mute")){
            binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
            DetailImageFragment.this.muted = true;
        }else if (event!=null && event.getAction().equals("nomute")){
            DetailImageFragment.this.muted = false;
            binding.actionBar.muteButton.setImageResource(DrawableIds.unmuteIcon);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach onEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(DetailImageFragment.this);
    }
    /**
     * The pivot at the top-left corner makes scale and translation share one origin, so dragLayout
     * starts exactly over the thumbnail's rectangle and grows to full size in 150 ms. For example,
     * a 270x270 thumbnail over a 1080x2160 layout starts at a scale of 0.25 by 0.125.
     */
    private void animateEnter() {
        // Set origin point

        binding.dragLayout.setPivotX(0);
        binding.dragLayout.setPivotY(0);

        // Scale down via calculated points
         try {
        // A failure while setting the start scale is swallowed, so the translation and fade still
        // run.
        binding.dragLayout.setScaleX(startScaleX);
        binding.dragLayout.setScaleY(startScaleY);
        } catch (Exception e){}
        // Translate this view to the same point as the clicked frame
        binding.dragLayout.setTranslationX(startTranslationX);
        binding.dragLayout.setTranslationY(startTranslationY);

        // Animate from scaled down to scale 1
        binding.dragLayout.animate()
            .setDuration(150)
            .scaleX(1f).scaleY(1f)
            .translationX(0f).translationY(0f)
            .setInterpolator(new DecelerateInterpolator());


        // The root fades in over the same 150 ms as the scale, so the backdrop appears together
        // with the image.
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
        animation.setDuration(150);
        animation.start();

    }
    /**
     * Reverses animateEnter. It hides every bar and clears the backgrounds so only the image
     * shrinks back to the thumbnail's rectangle. It is reached from the back button, the system
     * back press and a long enough drag. The end action restores the activity's bottom nav and
     * posts PopBackRunnable, so the pop happens after the animation callback has returned.
     */
    private void animateExit() {

        binding.topBar.getRoot().setVisibility(View.INVISIBLE);
        binding.actionBar.getRoot().setVisibility(View.INVISIBLE);
        binding.bottomBar.setVisibility(View.INVISIBLE);
        binding.thumbnails.setVisibility(View.INVISIBLE);
        binding.dragLayout.setBackgroundColor(0x00000000);
        binding.viewPager.setBackgroundColor(0x00000000);

        binding.dragLayout.animate()
            .setDuration(150)
            .scaleX(startScaleX).scaleY(startScaleY)
            .translationX(startTranslationX).translationY(startTranslationY)
            .withEndAction(() -> {



                photosActivity.hideLoading();

                photosActivity.getBottomNav().setVisibility(View.VISIBLE);
                new Handler().post(new PopBackRunnable(DetailImageFragment.this));


            });
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 1f, 0f);
        animation.setDuration(150);
        animation.start();
    }

    /**
     * The argument is the state being left. setPlaying(true) sets playing to false and shows the
     * play icon. setPlaying(false) sets playing to true and shows the pause icon, as
     * onVideoStarted and onPageSelected do when a video begins.
     */
    private void setPlaying(boolean playing) {
        if (playing) {
            this.playing = false;

            binding.actionBar.playButton.setImageResource(DrawableIds.playIcon);
            binding.playerControls.playButton.setImageResource(DrawableIds.playIcon);
        } else {
            this.playing = true;

            binding.actionBar.playButton.setImageResource(DrawableIds.pauseIcon);
            binding.playerControls.playButton.setImageResource(DrawableIds.pauseIcon);
        }
    }
    /**
     * When images has items, it builds a fresh DetailPagerAdapter over the list and jumps to
     * lastWidth without animation, replacing any earlier adapter. With an empty list it only
     * notifies the existing adapter, if there is one.
     */
    private void setupPager() {
        if (images.size()>0){

            pagerAdapter = new DetailPagerAdapter(this, images, new PageCallback() {
                @Override
                public void onItemClick() {
                    // A tap on a page toggles the chrome. Hiding it leaves a black background.
                    // Showing it picks the trash-mode bar or the action and bottom bars by
                    // listType, then restores the themed background.
                    if (binding.topBar.getRoot().getVisibility() == View.VISIBLE) {
                        binding.topBar.getRoot().setVisibility(View.INVISIBLE);
                        binding.actionBar.getRoot().setVisibility(View.INVISIBLE);
                        binding.bottomBar.setVisibility(View.INVISIBLE);
                        binding.playerControls.getRoot().setVisibility(View.GONE);
                        binding.thumbnails.setVisibility(View.INVISIBLE);
                        binding.dragLayout.setBackgroundColor(0xFF000000);
                    } else {
                        binding.topBar.getRoot().setVisibility(View.VISIBLE);
                        if (listType == 3) {
                            binding.playerControls.getRoot().setVisibility(View.VISIBLE);
                            binding.actionBar.getRoot().setVisibility(View.INVISIBLE);
                            binding.bottomBar.setVisibility(View.INVISIBLE);
                        } else {
                            binding.playerControls.getRoot().setVisibility(View.GONE);
                            binding.actionBar.getRoot().setVisibility(View.VISIBLE);
                            binding.bottomBar.setVisibility(View.VISIBLE);
                        }

                        binding.thumbnails.setVisibility(View.VISIBLE);

                        // resolveAttribute follows references, so resourceId is nonzero when the
                        // attribute points to a resource and data holds a raw colour otherwise.
                        // Without an activity, typedVal stays empty, so resourceId and data are
                        // both 0 and the background becomes transparent.
                        TypedValue typedVal = new TypedValue();
                        if (getActivity()!=null){

                            getActivity().getTheme().resolveAttribute(AttrIds.defaultAttr, typedVal, true);
                        }

                        final int backgroundResId = typedVal.resourceId;

                        if (backgroundResId != 0) {
                            binding.dragLayout.setBackgroundResource(backgroundResId);
                        } else {
                            binding.dragLayout.setBackgroundColor(typedVal.data);
                        }

                    }
                }

                @Override
                public void onVideoStarted() {

                    // A page that starts playback switches both play buttons to the pause icon and
                    // sets playing to true.
                    DetailImageFragment.this.setPlaying(false);
                }
            });

            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setCurrentItem(lastWidth,false);
        }

        if (pagerAdapter!=null){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request 333 with RESULT_OK moves the item; infoDialog must have been created from the export
     * menu beforehand, because its folder and selection feed the move.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            // Posting runs the move after onActivityResult has returned. infoDialog supplies the
            // target folder and the selected items.
            new Handler().post(() -> new PhotoDeleteHelper(getContext(), viewModel, () -> {
            }).execute(infoDialog.getFolder(), infoDialog.getSelectedItems()));
        } else if ((requestCode == 555 || requestCode == 666) && resultCode == Activity.RESULT_OK) {
            // The trash, delete and restore requests started here report back here.
            viewModel.loadDeletedPhotos(getContext());
            // Reloading both lists makes the observers registered in onCreateView rebuild the
            // pages from the new contents.
            viewModel.loadPhotos(getContext());
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the first item in favourites whose path equals the current pager item's
     * path. Returns null when that value is null or nothing matches. It also returns null on any
     * exception, such as a null path or an empty images list.
     */
    public PhotoItem getFavoriteForCurrent(){
        if (viewModel.favourites.getValue()==null){
            return null;
        }
        try {
            for (PhotoItem item : viewModel.favourites.getValue() ) {
                if (item.getPath().equals(images.get(binding.viewPager.getCurrentItem()).getPath())) {
                    return item;
                }
            }
        }catch (Exception e){}

        return null;
    }

    /**
     * Reuses the delete dialog layout with the confirm text and colour replaced; confirming
     * restores the item from the trash. On API 30+ the request uses code 666, which keeps it apart
     * from the 555 delete request.
     */
    void showPermanentDeleteDialog() {

        final Dialog dialog = new Dialog(getContext(), R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutIds.deleteDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);


        TextView mDelete = dialog.findViewById(ViewIds.confirmText);
        mDelete.setText(getString(StringIds.restorePhotos));
        mDelete.setTextColor(getResources().getColor(ColorIds.defaultColor));
        TextView mCancel = dialog.findViewById(ViewIds.cancelText);
        mCancel.setOnClickListener(view ->
            dialog.dismiss()
        );

        mDelete.setOnClickListener(view -> {
            dialog.dismiss();
            if (android.os.Build.VERSION.SDK_INT >= 30) {

                List<Uri> list = new ArrayList<>();
                list.add(Uri.parse(images.get(lastWidth).getUriString()));

                // Passing false to createTrashRequest asks MediaStore to take the item out of the
                // trash after a system confirmation.
                PendingIntent req = MediaStore.createTrashRequest(getContext().getContentResolver(), list, false);
                try {
                    startIntentSenderForResult(req.getIntentSender(), 666, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {

                List<PhotoItem> list = new ArrayList<>();
                for (PhotoItem item : viewModel.deletedPhotos.getValue()) {
                    if (item.isSelected()) {
                        list.add(item);
                    }
                }
            }


        });

        dialog.show();
    }

    /**
     * Loads the current item's path as a bitmap through Glide, bound to the activity. options is a
     * WallpaperManager flag, and 0 is the value the "both screens" option passes.
     */
    public void setAsWallpaper(int options){
        Glide.with(getActivity()).asBitmap().load(images.get(lastWidth).getPath()).into(new WallpaperTarget(this,options));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters. The binding, the shared view model and photosActivity must exist
        // before reloadImages, setupPager and the listeners use them.
        binding = DetailImageBinding.inflate(getLayoutInflater());

        // The view model is scoped to the activity, so these lists are the same instances other
        // fragments of that activity observe, and edits made here, such as to favourites, are seen
        // by them.
        viewModel = new ViewModelProvider(getActivity()).get(PhotoViewModel.class);
        photosActivity=(PhotosActivity)getActivity();
        photosActivity.getBottomNav().setVisibility(View.GONE);
        // Bound to the view lifecycle, so the callback goes away with the view. While it exists,
        // back runs the exit animation instead of popping at once.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                if (getFragmentManager()!=null){
                    animateExit();
                }

            }
        });

        if (getArguments() != null) {
            // Missing keys read as 0 for ints and null for the string and the array.
            listType = getArguments().getInt("type");
            startWidth = getArguments().getInt("widget");
            startHeight = getArguments().getInt("height");
            screenLocation = getArguments().getIntArray("screenLocation");

            budgetName = getArguments().getString("budget_name");
        }

        reloadImages();
        setupPager();
        setupClickListeners();
        // Any non-null allPhotos value triggers viewModel.refresh and a full rebuild, whatever the
        // listType. thumbAdapter must be assigned before the view lifecycle reaches STARTED,
        // because LiveData delivers to these observers only from then on.
        viewModel.allPhotos.observe(getViewLifecycleOwner(), new Observer<List<PhotoItem>>() {
            @Override public void onChanged(List<PhotoItem> newInt) {
                if (newInt != null) {
                    viewModel.refresh();
                    reloadImages();
                    setupPager();

                    thumbAdapter.notifyDataSetChanged();
                }
            }
        });

        // Acts only in the favourites view. An empty list tears the viewer down at once, and then
        // the reload runs anyway.
        viewModel.favourites.observe(getViewLifecycleOwner(), new Observer<List<PhotoItem>>() {
            @Override public void onChanged(List<PhotoItem> newInt) {


                if (newInt != null && listType==4) {

                    if (newInt.size()==0){

                        ((PhotosActivity)getActivity()).hideLoading();

                        photosActivity.getBottomNav().setVisibility(View.VISIBLE);

                        try {
                            getFragmentManager().popBackStackImmediate();
                        }catch (Exception e){

                        }
                    }

                    reloadImages();
                    setupPager();

                    thumbAdapter.notifyDataSetChanged();
                }
            }
        });

        // Acts only in the trash view and copies the new list straight into images instead of
        // calling reloadImages, then keeps the bottom nav hidden.
        viewModel.deletedPhotos.observe(getViewLifecycleOwner(), new Observer<List<PhotoItem>>() {
            @Override public void onChanged(List<PhotoItem> newInt) {
                if (newInt != null && listType==3) {

                    if (newInt.size()==0){

                        ((PhotosActivity)getActivity()).hideLoading();

                        photosActivity.getBottomNav().setVisibility(View.VISIBLE);

                        try {
                            getFragmentManager().popBackStackImmediate();
                        }catch (Exception e){

                        }                        }

                    photosActivity.getBottomNav().setVisibility(View.GONE);

                        images.clear();
                        images.addAll(newInt);
                         setupPager();


                    thumbAdapter.notifyDataSetChanged();
                }
            }
        });

        // A thumbnail tap posts a smooth pager move. The page listener then updates lastWidth and
        // the controls.
        thumbAdapter = new ImagePreviewAdapter(getContext(), images, new ImagePreviewAdapter.OnImageClickListener() {
            @Override public void onImageClick(int position) {
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {

                        binding.viewPager.setCurrentItem(position,true);
                    }
                });
            }
        });

        // Sets the controls and favourite icon for the starting item before any page event has
        // fired.
        updateControlsFor(lastWidth);
        updateLikeIcon();
        // onPageScrolled fires on every frame of a swipe, with position being the page at the left
        // edge, so lastWidth follows the drag and mute events repeat each frame. Scrolling over a
        // non-video page while unmuted posts "mute", and onEvent then sets muted to true.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (images.size()==0){
                    return;
                }
                lastWidth = position;

                updateVideoControls();
                 if(muted){
                    binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
                    EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));
                }else {
                     if (images.get(position).getPath()!=null && images.get(position).getPath().contains(".mp4")){
                         binding.actionBar.muteButton.setImageResource(DrawableIds.unmuteIcon);
                         EventBus.getDefault().post(new MuteEvent(lastWidth,"nomute"));

                     }else {
                         binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
                         EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));
                     }

                }

            }

            @Override
            public void onPageSelected(int position) {
                if (images.size()==0){
                    return;
                }
                lastWidth = position;


                pagerAdapter.setPosition(position);
                if (images.get(position).getPath()!=null &&images.get(position).getPath().contains(".mp4")){
                    EventBus.getDefault().post(new MuteEvent(position,"start",muted));

                    setPlaying(false);


                    if(muted) {
                        binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
                        EventBus.getDefault().post(new MuteEvent(position,"mute"));

                    }else {
                        binding.actionBar.muteButton.setImageResource(DrawableIds.unmuteIcon);
                        EventBus.getDefault().post(new MuteEvent(position,"nomute"));
                    }
                }else {
                    EventBus.getDefault().post(new MuteEvent(position,"exit"));
                    binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);
                }
                binding.thumbnails.scrollToPosition(lastWidth);
                updateControlsFor(position);
                updateLikeIcon();

                playing=true;

                updateVideoControls();


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Get the ViewTreeObserver of the view
        binding.dragLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Remove the listener to ensure this callback is only called once
                    binding.dragLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                    int[] location = new int[2];
                    binding.dragLayout.getLocationOnScreen(location);
                    // For example, a thumbnail at (100, 600) and dragLayout at (0, 80) give a
                    // start translation of (100, 520).
                    startTranslationX = screenLocation[0] - location[0];
                    startTranslationY = screenLocation[1] - location[1];

                    // Scale factors from the clicked frame size to this view's size
                    startScaleX = (float) startWidth / binding.dragLayout.getWidth();
                    startScaleY = (float) startHeight / binding.dragLayout.getHeight();

                    animateEnter();

                    return true;
                }
            });
        // A horizontal thumbnail strip. The snap helper centres the nearest item, and onSnap makes
        // the snapped index the current page.
        LinearLayoutManager layoutManager
            = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.thumbnails.setLayoutManager(layoutManager);

        GravitySnapHelper mGravitySnapHelper = new GravitySnapHelper(Gravity.CENTER);

        mGravitySnapHelper.attachToRecyclerView(binding.thumbnails);

        mGravitySnapHelper.setGravity( Gravity.CENTER, true);

        mGravitySnapHelper.setSnapListener(new GravitySnapHelper.SnapListener() {

            @Override public void onSnap(final int position) {
                // Snapping sets lastWidth first. The pager jump is posted, without animation, so
                // it runs after the strip's current scroll pass.
                lastWidth = position;


                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        fromThumbnail = true;
                        binding.viewPager.setCurrentItem(position,false);
                    }
                });
            }
        });

        mGravitySnapHelper.setSnapLastItem(true);
        // Scrolls once now and again 100 ms later. The delayed call runs after setAdapter below
        // has given the strip its items.
        binding.thumbnails.scrollToPosition(lastWidth);

        binding.thumbnails.setAdapter(thumbAdapter);
        binding.thumbnails.addItemDecoration(new GridSpacingItemDecoration());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.thumbnails.scrollToPosition(lastWidth);
            }
        }, 100);


        // An empty click listener makes the scrim clickable, so taps on it are consumed there.
        binding.topBar.scrim.setOnClickListener(view -> {

        });

        binding.topBar.backButton.setOnClickListener(view -> animateExit());

        // Same play and pause toggle as the trash-mode bar: it posts for lastWidth and then flips
        // playing through setPlaying.
        binding.actionBar.playButton.setOnClickListener(view -> {

            if (playing==true){
                 EventBus.getDefault().post(new MuteEvent(lastWidth,"pause"));

            }else {

                EventBus.getDefault().post(new MuteEvent(lastWidth,"playing"));

                if (muted==true){
                    EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));

                }else {
                    EventBus.getDefault().post(new MuteEvent(lastWidth,"nomute"));

                }

        }
            setPlaying(playing);
        });

        // With no items left, the viewer tears itself down instead of toggling anything.
        binding.actionBar.favoriteButton.setOnClickListener(view -> {
            if (images.size()==0){

                ((PhotosActivity)getActivity()).hideLoading();

                photosActivity.getBottomNav().setVisibility(View.VISIBLE);
                try {
                    getFragmentManager().popBackStackImmediate();
                }catch (Exception e){

                }


                return;
            }

            // In listType 4 the button removes the shown item from favourites, posts and
            // saves the list, then rebuilds the pager.
            if (listType==4){
                // Index lastWidth into favourites matches the shown item because, in listType 4,
                // reloadImages copies images from favourites in the same order. The int cast
                // selects List.remove(int index) rather than remove(Object).
                viewModel.favourites.getValue().remove((int)lastWidth);
                // postValue notifies observers later on the main thread. This includes the
                // favourites observer above, which rebuilds the pages again.
                viewModel.favourites.postValue((viewModel.favourites.getValue()));
                FavouriteStore.saveFavourites(viewModel.favourites.getValue());
                reloadImages();
                pagerAdapter.notifyDataSetChanged();
                binding.viewPager.setAdapter(pagerAdapter);
                thumbAdapter.notifyDataSetChanged();
            }else {






                // Toggles membership for the current item. Removal matches any favourite whose
                // path contains the current path, so a current "/a/b.jpg" also removes
                // "/x/a/b.jpg". It relies on removeIf, which needs API 24.
                if (viewModel.allPhotos.getValue() != null) {
                    if (getFavoriteForCurrent()!=null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewModel.favourites.getValue().removeIf(photo -> photo.getPath().contains(images.get(lastWidth).getPath()));
                        }

                        binding.actionBar.favoriteButton.setImageResource(DrawableIds.favoriteOff);
                    }else {

                        // The item is taken from the pager's current item, which is the same index
                        // getFavoriteForCurrent checked.
                        viewModel.favourites.getValue().add(images.get(binding.viewPager.getCurrentItem()));

                        binding.actionBar.favoriteButton.setImageResource(DrawableIds.favoriteOn);
                    }

                    // The same list object is posted to observers and saved by FavouriteStore.
                    viewModel.favourites.postValue(viewModel.favourites.getValue());
                    FavouriteStore.saveFavourites(viewModel.favourites.getValue());
                }
            }

        });




        lastClickTime = System.currentTimeMillis();
        binding.actionBar.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                long timeSinceLastClick = currentTime - lastClickTime;
                // For example, with the seed at t = 0, a tap at 800 ms is ignored and a tap at
                // 1200 ms opens the info screen and becomes the new seed.
                if (timeSinceLastClick > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    Fragment fragment = new ImageInfoFragment();
                    Bundle bundle = new Bundle();
                    // The item is passed as a Serializable under the key "INDEX_DETAIL_IMAGE".
                    bundle.putSerializable("INDEX_DETAIL_IMAGE", (Serializable) images.get(lastWidth));
                    fragment.setArguments(bundle);
                    // The container follows the source: listType 0 without an album uses
                    // photosContainer, favourites uses recentContainer, and everything else uses
                    // albumsContainer. add, rather than replace, keeps this viewer underneath, and
                    // back returns to it.
                    if (budgetName == null && listType == 0) {
                        getFragmentManager().beginTransaction().setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim).setReorderingAllowed(true)
                            .add(ViewIds.photosContainer, fragment).addToBackStack(getClass().getName())
                            .commit();
                    } else if (listType == 4) {
                        getFragmentManager().beginTransaction().setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim).setReorderingAllowed(true)
                            .add(ViewIds.recentContainer, fragment).addToBackStack(getClass().getName())
                            .commit();
                    } else {
                        getFragmentManager().beginTransaction().setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim).setReorderingAllowed(true)
                            .add(ViewIds.albumsContainer, fragment).addToBackStack(getClass().getName())
                            .commit();
                    }
                }
            }
        });
        // Flips muted and only the action-bar icon, then posts the new state for lastWidth.
        // onEvent then receives the same event.
        binding.actionBar.muteButton.setOnClickListener(view -> {

            if (muted==true){
                muted = false;
                binding.actionBar.muteButton.setImageResource(DrawableIds.unmuteIcon);

                EventBus.getDefault().post(new MuteEvent(lastWidth,"nomute"));
            }else {
                muted = true;

                binding.actionBar.muteButton.setImageResource(DrawableIds.muteIcon);

                EventBus.getDefault().post(new MuteEvent(lastWidth,"mute"));
            }

        });
        binding.actionBar.shareButton.setOnClickListener(view -> {
            try {
                // The authority is packageName + ".provider" and must match the manifest provider.
                // For a path outside the provider's configured roots, or no path, the item's
                // content URI is shared instead.
                Uri path;
                try {
                    path = FileProvider.getUriForFile(getContext(), PhotosActivity.packageName + ".provider", new File(images.get(lastWidth).getPath()));
                }catch (Exception e){
                    path = Uri.parse(images.get(lastWidth).getUriString());
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String sharedPath = images.get(lastWidth).getPath();
                shareIntent.setType(sharedPath != null && sharedPath.contains(".mp4") ? "video/*" : "image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                // Any exception in building or starting the share is swallowed with no message.
                startActivity(Intent.createChooser(shareIntent, "Share image"));
            }catch (Exception e){}

        });

        binding.actionBar.deleteButton.setOnClickListener(view -> showDeleteDialog());

        binding.dragLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Dragging clears the chrome and the backgrounds so what lies beneath shows through while
        // the page moves.
        binding.dragLayout.setDragListener(new DragLayout.DragListener() {
                @Override
                public void onDragStart(float dragX, float dragY) {
                    // Hide view here
                    binding.topBar.getRoot().setVisibility(View.INVISIBLE);
                    binding.actionBar.getRoot().setVisibility(View.INVISIBLE);
                    binding.bottomBar.setVisibility(View.INVISIBLE);
                    binding.thumbnails.setVisibility(View.INVISIBLE);
                    binding.dragLayout.setBackgroundColor(0x00000000);

                    binding.viewPager.setBackgroundColor(0x00000000);
                    binding.backdrop.setBackgroundColor(0x00000000);

                }

                @Override
                public void onDragEnd(float dragX, float dragY) {
                    // Only dragY decides. Above 50 or below -100 exits, so 80 exits and -60
                    // restores the chrome and the themed background of dragLayout.
                    if (dragY > 50 || dragY < -100 ) {
                        animateExit();
                    } else {
                        // Show view here
                        binding.actionBar.getRoot().setVisibility(View.VISIBLE);
                        binding.bottomBar.setVisibility(View.VISIBLE);
                        binding.topBar.getRoot().setVisibility(View.VISIBLE);
                        binding.thumbnails.setVisibility(View.VISIBLE);

                        TypedValue typedVal = new TypedValue();
                        Resources.Theme theme = getContext().getTheme();
                        // Resolves the same theme attribute as the page-tap handler, and falls
                        // back to the raw colour in the same way.
                        theme.resolveAttribute(AttrIds.defaultAttr, typedVal, true);

                        final int backgroundResId = typedVal.resourceId;
                        if (backgroundResId != 0) {
                            binding.dragLayout.setBackgroundResource(backgroundResId);
                        } else {

                            binding.dragLayout.setBackgroundColor(typedVal.data);
                        }
                    }
                }
            });

        binding.topBar.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(MiscIds.detailMenu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem itemId) {
                        // Export keeps the sheet in infoDialog, because onActivityResult later
                        // reads its folder and selection for request 333.
                        if (itemId.getItemId() == ViewIds.exportItem) {
                            infoDialog = new DetailExportSheet(DetailImageFragment.this, budgetName, images);
                            infoDialog.show(getChildFragmentManager(), getTag());
                        } else if (itemId.getItemId() == ViewIds.wallpaperItem) {








                            // The wallpaper sheet maps home to FLAG_SYSTEM, lock to FLAG_LOCK and
                            // both to 0. Every option dismisses the sheet.
                            BottomSheetDialog sheet = new BottomSheetDialog(getContext(), ThemeStyles.bottomSheet);
                            View sheetView = LayoutInflater.from(getContext()).inflate(LayoutIds.wallpaperSheet, null);

                            sheetView.findViewById(ViewIds.homeScreenOption).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    setAsWallpaper(WallpaperManager.FLAG_SYSTEM);

                                    sheet.dismiss();
                                }
                            });

                            sheetView.findViewById(ViewIds.lockScreenOption).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    setAsWallpaper(WallpaperManager.FLAG_LOCK);

                                    sheet.dismiss();
                                }
                            });
                            sheetView.findViewById(ViewIds.bothScreensOption).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    setAsWallpaper(0);

                                    sheet.dismiss();
                                }
                            });


                            sheetView.findViewById(ViewIds.cancelOption).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sheet.dismiss();
                                }
                            });

                            sheet.setContentView(sheetView);
                            sheet.show();


                        }
                        // Returns true for every menu item, including ones not handled above.
                        return true;
                    }
                });
                popup.show();
            }
        });

        return binding.getRoot();
    }





}
