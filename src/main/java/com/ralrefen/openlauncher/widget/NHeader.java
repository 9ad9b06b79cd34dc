/*
 * Builds a header that shows the clock, the date and a lock icon above a small media player card.
 * The card is bound to the media controller held by NotificationServiceCustom.myService.
 * setupViews must run once before any other method, because it inflates the layout and fills every
 * view field; later calls return at once. The buttons and the seek bar send transport controls and
 * media keys to that controller. refreshMediaState and updateProgress read its playback state and
 * metadata back into the card on the UI thread. mediaActionPending links the two: a button press
 * marks a delayed key event as pending, and the next refresh clears the view's handler queue.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.InputStream;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import app.overlay.OnIndexSelectedListener;

public class NHeader extends FrameLayout {
    private TextView timeView;
    private TextView dateView;
    private NHeaderTvTime timeTextView;
    private ImageView lockIcon;
    private TextViewExt durationText;
    private TextViewExt positionText;
    private SeekBar progressBar;
    private ImageView prevButton;
    private ImageView playPauseButton;
    private ImageView nextButton;
    private TextViewExt titleText;
    private TextViewExt artistText;
    private ImageView closeButton;
    private ConstraintLayout contentLayout;
    private ImageView thumbnail;
    private View paddingTopView;
    private ThemeBackground background;

    /**
     * Set by prev, play/pause and next when they queue a delayed media key. refreshMediaState
     * resets it, and while it is set that method also removes everything waiting on the view's
     * handler, so a delayed key that has not fired yet is dropped.
     */
    private boolean mediaActionPending = false;

    // Date top margin from before setLockIcon(true) first changed it; -1 until then.
    private int defaultDateTopMargin = -1;

    public NHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps setupViews from inflating and adding the layout more than once for this view.
     */
    private boolean inflated = false;

    public void setupViews() {
        if (inflated) {
            return;
        }
        inflated = true;

        // The layout is inflated without a parent, so its root's own layout params are not used;
        // the explicit params give full width and content height.
        View view = inflate(getContext(), R.layout.notification_header, null);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timeView = view.findViewById(R.id.tvTime);
        timeTextView = view.findViewById(R.id.nHeaderTvTime);
        dateView = view.findViewById(R.id.tvDate);
        lockIcon = view.findViewById(R.id.ivLock);
        durationText = view.findViewById(R.id.tvDuration);
        positionText = view.findViewById(R.id.tvPosition);
        progressBar = view.findViewById(R.id.sbPosition);

        prevButton = view.findViewById(R.id.ivPrev);
        nextButton = view.findViewById(R.id.ivNext);
        playPauseButton = view.findViewById(R.id.ivPlayPause);

        titleText = view.findViewById(R.id.tvLabel);
        artistText = view.findViewById(R.id.tvArtist);
        closeButton = view.findViewById(R.id.ivClose);
        contentLayout = view.findViewById(R.id.clAll);
        thumbnail = view.findViewById(R.id.ivThumbnail);

        paddingTopView = view.findViewById(R.id.themePaddingTop);
        background = view.findViewById(R.id.themeBgHeader);

        if (LauncherPrefs.getInstance().isIos26()) {
            contentLayout.setBackgroundResource(R.drawable.nc_26_bg_mp);
        }

        // Both of these dereference the button fields, so they must come after the findViewById
        // calls above.
        setupClickListeners();

        applyDarkTheme();

        // Font and colour from preferences apply to tvTime, tvDate and the lock icon only;
        // nHeaderTvTime receives text in setTimeAndDate but no styling here.
        timeView.setTypeface(LauncherPrefs.getInstance().getLsCustomHeaderFont());
        dateView.setTypeface(LauncherPrefs.getInstance().getLsCustomHeaderFont());
        timeView.setTextColor(LauncherPrefs.getInstance().getLsCustomHeaderColor());
        dateView.setTextColor(LauncherPrefs.getInstance().getLsCustomHeaderColor());
        lockIcon.setColorFilter(LauncherPrefs.getInstance().getLsCustomHeaderColor());

        // Runs only with a custom icon pack. applyDarkTheme does nothing in that case, so its dark
        // tint and this pack tint never both apply to the buttons.
        if (IconPackManager.get().customIconPack()) {
            RelativeLayout.LayoutParams lockLp = (RelativeLayout.LayoutParams) lockIcon.getLayoutParams();

            RelativeLayout.LayoutParams timeLp = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
            // Theme margins are in dp and are converted to pixels for the RelativeLayout params.
            timeLp.topMargin = DimensionUtils.dpToPx(getContext(),IconPackManager.get().themeConfig.notification.getHeader_time_margin_top());
            timeView.setLayoutParams(timeLp);
            RelativeLayout.LayoutParams dateLp = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
            dateLp.topMargin = DimensionUtils.dpToPx(getContext(),IconPackManager.get().themeConfig.notification.getHeader_date_margin_top());
            dateView.setLayoutParams(dateLp);

            // The casts expect LayerDrawables, with layer 0 as the track and layer 1 as the
            // progress, plus a one-layer thumb. Any other drawable throws, and the seek bar keeps
            // its default look.
            try {
                LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                progressDrawable.getDrawable(0).setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_background_color(), PorterDuff.Mode.SRC_IN);
                progressDrawable.getDrawable(1).setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_progress_color(), PorterDuff.Mode.SRC_IN);

                LayerDrawable thumbDrawable = (LayerDrawable) progressBar.getThumb();
                thumbDrawable.getDrawable(0).setColorFilter(IconPackManager.get().themeConfig.notification.getMp_sb_thumb_color(), PorterDuff.Mode.SRC_IN);
            } catch (Exception ignored) {
            }

            // Style 0 tints the stock icons with one colour. Any other style swaps in the pack's
            // drawables, starting play/pause on the pause icon; refreshMediaState later sets the
            // right one.
            if (IconPackManager.get().themeConfig.notification.mp_icon_style == 0) {
                prevButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
                playPauseButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
                nextButton.setColorFilter(IconPackManager.get().themeConfig.notification.getMp_icon_color());
            } else {
                prevButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.notification_mp_ic_prev));
                playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.notification_mp_ic_pause));
                nextButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.notification_mp_ic_next));
            }
        }

        titleText.setTextColor(LauncherPrefs.getInstance().getNotificationTitleColor());
        artistText.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
        positionText.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
        durationText.setTextColor(LauncherPrefs.getInstance().getNotificationTimeColor());
        // Runs for every theme and after applyDarkTheme. Style 0 puts its colour filter on top of
        // any dark-mode close image, and other styles replace that image.
        if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
            closeButton.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
        } else {
            closeButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.notification_ic_delete));
        }

        // The cast needs the card's parent in the layout to be a LinearLayout. Tablets get a fixed
        // width from resources, and phones fill the width.
        LinearLayout.LayoutParams contentLayoutLP = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        if (getResources().getBoolean(R.bool.isTablet)) {
            contentLayoutLP.width = getResources().getDimensionPixelSize(R.dimen.notification_item_width);
        } else {
            contentLayoutLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        contentLayout.setLayoutParams(contentLayoutLP);
    }

    /**
     * Acts only when dark mode is on and no custom icon pack is active. It swaps the close icon
     * and the seek bar drawable and tints the three player buttons; with dark mode off it changes
     * nothing.
     */
    public void applyDarkTheme() {
        if (LauncherPrefs.getInstance().isDarkMode() && !IconPackManager.get().customIconPack()) {
            closeButton.setImageResource(R.drawable.ic_baseline_close_24_white);
            prevButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            playPauseButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            nextButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.mp_seekbar_style_dark, null));
        }
    }


    /**
     * Each handler reads NotificationServiceCustom.myService at click time and wraps its work in
     * try/catch. If the service or controller is missing, the click does nothing or is logged.
     */
    public void setupClickListeners() {
        // The notification panel is hidden first, then a visible lock screen is dismissed, then
        // the app is launched. That app is looked up by the package name of the current media
        // session's controller.
        contentLayout.setOnClickListener(v -> {
            try {
                if (OverlayService.overlayService != null) {
                    if (OverlayService.overlayService.notificationCenter != null) {
                        OverlayService.overlayService.notificationCenter.setPanelVisible(false);
                    }
                    if (OverlayService.overlayService.lockScreen != null) {
                        if (OverlayService.overlayService.lockScreen.getVisibility() == View.VISIBLE) {
                            OverlayService.overlayService.lockScreen.dismiss();
                        }
                    }
                }
                LauncherUtils.launchApp(getContext(), AppRepository.getInstance(getContext()).findApp(NotificationServiceCustom.myService.getMediaController().getPackageName()));
            } catch (Exception e) {
                Logger.logException("cl mp", e);
            }
        });

        // A stop is tried along three routes, each in its own try, so a failure in one still lets
        // the next run. The routes are the service's closeMpController, the controller's stop plus
        // STOP and CLOSE keys, and system-wide STOP and CLOSE keys through AudioManager.
        closeButton.setOnClickListener(v -> {
            try {
                NotificationServiceCustom n = NotificationServiceCustom.myService;
                if (n != null) {
                    n.closeMpController();
                }
            } catch (Exception e) {
                Logger.log("ivClose nHeader");
            }

            try {
                NotificationServiceCustom.myService.getMediaController().getTransportControls().stop();
                NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
            } catch (Exception ignored) {
            }

            try {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
            } catch (Exception ignored) {
            }

            // One second after the stop requests, the service is asked to register its callback
            // again, if it still exists.
            postDelayed(() -> {
                try {
                    NotificationServiceCustom n = NotificationServiceCustom.myService;
                    if (n != null) {
                        n.registerCallbackAgain();
                    }
                } catch (Exception ignored) {
                }
            }, 1000);
        });

        // skipToPrevious is sent at once, and a PREVIOUS media key follows 400 ms later through
        // the controller current at that time. Marking the action pending lets a refreshMediaState
        // that runs first remove that key before it fires.
        prevButton.setOnClickListener(v -> {
            try {
                NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToPrevious();

                mediaActionPending = true;
                postDelayed(() -> {
                    try {
                        NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                    } catch (Exception ignored) {
                    }
                }, 400);
            } catch (Exception ignored) {
            }
        });

        // The current state picks the action: STATE_PLAYING pauses, and any other state (paused,
        // stopped, buffering and so on) plays. A null playback state throws and is logged. mc is
        // captured, so the delayed key goes to the same controller that handled the click.
        playPauseButton.setOnClickListener(v -> {
            try {
                MediaController mc = NotificationServiceCustom.myService.getMediaController();
                if (mc.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    mc.getTransportControls().pause();

                    mediaActionPending = true;
                    postDelayed(() -> {
                        mc.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                    }, 400);
                } else {
                    mc.getTransportControls().play();

                    mediaActionPending = true;
                    postDelayed(() -> {
                        mc.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                    }, 400);
                }
            } catch (Exception e) {
                Logger.logException("play pause notification mp controller", e);
            }
        });

        nextButton.setOnClickListener(v -> {
            try {
                NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();

                mediaActionPending = true;
                postDelayed(() -> {
                    try {
                        NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                    } catch (Exception ignored) {
                    }
                }, 400);
            } catch (Exception ignored) {
            }
        });

        // The seek bar counts whole seconds (see refreshMediaState), so progress is multiplied by
        // 1000 into milliseconds; for example, progress 75 seeks to 75000 ms. Only user drags
        // seek, because programmatic setProgress calls report fromUser as false.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (fromUser) {
                        if (NotificationServiceCustom.myService.getMediaController() != null) {
                            NotificationServiceCustom.myService.getMediaController().getTransportControls().seekTo(progress * 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * true hides the lock icon and moves the date down to a 28 dp top margin. false shows the
     * icon, puts back the saved margin if one exists, and sets the lock drawable, from the theme
     * pack when header_custom_lock is set and from built-in resources otherwise.
     */
    public void setLockIcon(boolean isLocked) {
        if (isLocked) {
            lockIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams dateLp = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
            // Only the first hiding call saves the margin. Later true calls find it non-negative
            // and keep it, so the 28 dp value never overwrites the saved original.
            if (defaultDateTopMargin < 0) {
                defaultDateTopMargin = dateLp.topMargin;
            }
            dateLp.topMargin = DimensionUtils.dpToPx(getContext(), 28);
            dateView.setLayoutParams(dateLp);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
            if (defaultDateTopMargin >= 0) {
                RelativeLayout.LayoutParams dateLp = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
                dateLp.topMargin = defaultDateTopMargin;
                dateView.setLayoutParams(dateLp);
            }
            if (IconPackManager.get().themeConfig.notification.header_custom_lock) {
                if (isLocked) {
                    lockIcon.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_unlock());
                } else {
                    lockIcon.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_lock());
                }
            } else {
                if (isLocked) {
                    lockIcon.setImageResource(R.drawable.notification_ic_unlock);
                } else {
                    lockIcon.setImageResource(R.drawable.notification_ic_lock);
                }
            }
        }
    }

    /**
     * Everything runs in a posted runnable, so callers may be on any thread. The card is shown
     * only when canSkipLockScreen is true and the service has a controller with metadata;
     * otherwise it is hidden. The header height is then reported to the listener in a further
     * post, and that post runs even if the updates threw.
     */
    public void refreshMediaState(boolean canSkipLockScreen, OnIndexSelectedListener onIndexSelectedListener) {
        post(() -> {
            // removeCallbacksAndMessages(null) drops every callback and message waiting on the
            // view's handler, including the delayed media keys queued by the buttons.
            if (getHandler() != null && mediaActionPending) {
                mediaActionPending = false;
                getHandler().removeCallbacksAndMessages(null);
            }

            try {
                if (canSkipLockScreen) {
                    contentLayout.setVisibility(VISIBLE);
                    ThemeConfig.Background background_mp_small = IconPackManager.get().themeConfig.notification.getBackground_mp_small();
                    // A positive paddingTop from the small media player background sets the spacer
                    // height. With no custom pack, a null background or zero padding, the spacer
                    // keeps its height. setBg is called with the background even when it is null.
                    if (IconPackManager.get().customIconPack() && background_mp_small != null && background_mp_small.getPaddingTop() > 0) {
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) paddingTopView.getLayoutParams();
                        lp.height = background_mp_small.getPaddingTop();
                        paddingTopView.setLayoutParams(lp);
                    }
                    background.setBg(background_mp_small);

                    if (NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null) {
                        MediaController mc = NotificationServiceCustom.myService.getMediaController();
                        // A null playback state, or any state other than playing, shows the play
                        // icon.
                        if (mc.getPlaybackState() != null && mc.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.notification_mp_ic_pause));
                        } else {
                            playPauseButton.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc(R.drawable.notification_mp_ic_play));
                        }
                        MediaMetadata md = mc.getMetadata();
                        // Without metadata the card goes back to placeholder art and text, the
                        // seek bar is set to zero, the card is hidden and the service's stopTimer
                        // is called.
                        if (md == null) {
                            thumbnail.setImageResource(R.drawable.notification_mp_ic_song);
                            titleText.setText(R.string.lock_screen_nmp_no_song);
                            artistText.setText(R.string.lock_screen_nmp_no_singer);
                            progressBar.setMax(0);
                            progressBar.setProgress(0);
                            contentLayout.setVisibility(GONE);
                            if (NotificationServiceCustom.myService != null) {
                                NotificationServiceCustom.myService.stopTimer();
                            }
                        } else {
                            // The cover lookup is handed to TaskRunner because it may open a
                            // content stream. Bitmap keys are tried in order (art, album art,
                            // display icon), skipping null or recycled bitmaps. Then the URI keys
                            // are tried in the same order, skipping empty strings. The result is
                            // posted back, and a missing cover shows the song placeholder.
                            TaskRunner.execute(() -> {
                                Bitmap cover = md.getBitmap(MediaMetadata.METADATA_KEY_ART);
                                if (cover == null || cover.isRecycled()) {
                                    cover = md.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                                }
                                if (cover == null || cover.isRecycled()) {
                                    cover = md.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                                }
                                if (cover == null || cover.isRecycled()) {
                                    try {
                                        String coverPath = md.getString(MediaMetadata.METADATA_KEY_ART_URI);
                                        if (TextUtils.isEmpty(coverPath)) {
                                            coverPath = md.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                                        }
                                        if (TextUtils.isEmpty(coverPath)) {
                                            coverPath = md.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);
                                        }
                                        if (!TextUtils.isEmpty(coverPath)) {
                                            Uri coverUri = Uri.parse(coverPath);
                                            // try-with-resources closes the stream. An unreadable
                                            // URI throws into the catch below, and data that
                                            // cannot be decoded gives null, so both cases end with
                                            // the placeholder.
                                            try (InputStream is = getContext().getContentResolver().openInputStream(coverUri)) {
                                                cover = BitmapFactory.decodeStream(is);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }

                                // The lambda needs an effectively final copy of the reassigned
                                // cover.
                                Bitmap finalCover = cover;
                                post(() -> {
                                    if (finalCover != null && !finalCover.isRecycled()) {
                                        thumbnail.setImageBitmap(finalCover);
                                    } else {
                                        thumbnail.setImageResource(R.drawable.notification_mp_ic_song);
                                    }
                                });
                            });

                            // The title falls back to the display title and then to an empty
                            // string, so it is never null for the equals check below.
                            String title = md.getString(MediaMetadata.METADATA_KEY_TITLE);
                            if (title == null) {
                                title = md.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                            }
                            if (title == null) {
                                title = "";
                            }

                            String artist = md.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            if (artist == null) {
                                artist = md.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                            }
                            if (artist == null) {
                                artist = "";
                            }

                            // The artist line joins artist and album. Artist "A" and album "B"
                            // give "A - B", no artist gives just "B", no album leaves "A", and
                            // neither gives an empty line.
                            String album = md.getString(MediaMetadata.METADATA_KEY_ALBUM);
                            if (album == null) album = "";

                            if (TextUtils.isEmpty(artist)) {
                                artist = album;
                            } else if (!TextUtils.isEmpty(album)) {
                                artist = artist + " - " + album;
                            }

                            // Both texts are rewritten only when either one differs, so a refresh
                            // for the same track leaves the TextViews as they are.
                            if (!title.equals(titleText.getText().toString()) || !artist.equals(artistText.getText().toString())) {
                                titleText.setText(title);
                                artistText.setText(artist);
                            }

                            // Values are cut to whole seconds. Duration 215500 ms gives max 215,
                            // and position 61999 ms gives progress 61 and a label from
                            // formatDuration(61). A null playback state here throws, and the catch
                            // skips the updates that remain.
                            progressBar.setMax((int) (md.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000L));
                            progressBar.setProgress((int) (mc.getPlaybackState().getPosition() / 1000L));
                            positionText.setText(DimensionUtils.formatDuration((int) (mc.getPlaybackState().getPosition() / 1000L)));
                            durationText.setText(DimensionUtils.formatDuration((int) (md.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000L)));
                        }
                    } else {
                        // There is no service or controller, so the card is hidden.
                        contentLayout.setVisibility(GONE);
                    }

                } else {
                    // When canSkipLockScreen is false, the card stays hidden whatever is playing.
                    contentLayout.setVisibility(GONE);
                }
            } catch (Exception ignored) {
            }

            post(() -> {
                if (onIndexSelectedListener != null) {
                    onIndexSelectedListener.onIndexSelected(getHeight());
                }
            });
        });
    }

    /**
     * Updates only the position label and the seek bar progress, in whole seconds; max and
     * duration stay as refreshMediaState set them. SeekBar clamps progress to max, so if max is
     * still 0 the bar stays at 0. A missing service, controller or state is swallowed.
     */
    public void updateProgress() {
        post(() -> {
            try {
                MediaController mc = NotificationServiceCustom.myService.getMediaController();
                positionText.setText(DimensionUtils.formatDuration((int) (mc.getPlaybackState().getPosition() / 1000L)));
                progressBar.setProgress((int) (mc.getPlaybackState().getPosition() / 1000L));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * The same time string goes to both time views, tvTime and nHeaderTvTime.
     */
    public void setTimeAndDate(String time, String date) {
        timeView.setText(time);
        timeTextView.setText(time);
        dateView.setText(date);
    }
}
