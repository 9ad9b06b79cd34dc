/*
 * Builds one page per PhotoItem. Every page shows the item's path through Glide, and an item whose
 * path contains ".mp4" also gets a VideoView above the image. The video views, and their
 * MediaPlayers once prepared, are kept in two SparseArrays keyed by page position; instantiateItem
 * adds entries and destroyItem drops them. The shared position and muted fields decide which
 * prepared video starts and at what volume, and MuteEvents delivered on the main thread change
 * them. A static field tracks which adapter is registered on the default EventBus, and each new
 * adapter unregisters that one before it registers itself.
 */
package pager;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import callback.PageCallback;
import model.MuteEvent;
import model.PhotoItem;

/**
 * Pages of the photo viewer: an image, or a video that plays while its page is current. Videos
 * follow the viewer's MuteEvents; only the newest adapter listens.
 */
public class DetailPagerAdapter extends PagerAdapter {
    /**
     * The adapter now registered on the bus; each constructor replaces it.
     */
    private static DetailPagerAdapter listening;
    private final Fragment fragment;
    private final List<PhotoItem> items;
    private final PageCallback callback;
    /**
     * Holds only pages whose views exist. A player is stored only after its video has prepared, so
     * players can hold fewer entries than videos.
     */
    private final SparseArray<VideoView> videos = new SparseArray<>();
    private final SparseArray<MediaPlayer> players = new SparseArray<>();
    /**
     * -1 means no page is current yet, so no prepared video starts by itself until setPosition or
     * a "start" event sets a position.
     */
    private int position = -1;
    /**
     * Starts as muted; applyVolume reads this flag to set the volume of every player.
     */
    private boolean muted = true;

    public DetailPagerAdapter(Fragment fragment, List<PhotoItem> items, PageCallback callback) {
        this.fragment = fragment;
        this.items = items;
        this.callback = callback;
        EventBus bus = EventBus.getDefault();
        // Unregisters the previous adapter first, so an older viewer does not also handle these
        // events; the isRegistered check skips an adapter that has already left the bus.
        if (listening != null && bus.isRegistered(listening)) bus.unregister(listening);
        bus.register(this);
        listening = this;
    }

    private static boolean isVideo(PhotoItem item) {
        // Only the path is checked. A path containing ".mp4" anywhere counts as a video; any other
        // path, or a null path, is shown as an image only.
        return item.getPath() != null && item.getPath().contains(".mp4");
    }

    // The page now shown; other videos pause.
    public void setPosition(int position) {
        this.position = position;
        // Pauses every other live video but leaves the current one as it is, so this call never
        // starts playback.
        for (int i = 0; i < videos.size(); i++) {
            if (videos.keyAt(i) != position) videos.valueAt(i).pause();
        }
    }

    private void applyVolume(MediaPlayer player) {
        // Sets both channels either to silence or to full volume, with no level in between.
        float volume = muted ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MuteEvent event) {
        // Null when the event's page has no view, either not built yet or already destroyed; each
        // branch that uses it checks for that first.
        VideoView video = videos.get(event.getPosition());
        switch (event.getAction()) {
            case "start":
                // For "start", the mute state comes with the event and is applied to every
                // prepared player before the page becomes current and its video restarts from 0.
                muted = event.isMuted();
                for (int i = 0; i < players.size(); i++) applyVolume(players.valueAt(i));
                setPosition(event.getPosition());
                if (video != null) {
                    video.seekTo(0);
                    video.start();
                }
                break;
            case "playing":
                if (video != null) video.start();
                break;
            case "pause":
                if (video != null) video.pause();
                break;
            case "exit":
                // Making the page current pauses the other videos but leaves this page's video
                // untouched.
                setPosition(event.getPosition());
                break;
            case "mute":
            case "nomute":
                // "mute" sets the flag and "nomute" clears it; any action not listed matches no
                // case and does nothing.
                muted = event.getAction().equals("mute");
                for (int i = 0; i < players.size(); i++) applyVolume(players.valueAt(i));
                break;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        PhotoItem item = items.get(pos);
        FrameLayout page = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        // The image is added first, so a video, when there is one, is drawn over it; -1 is
        // MATCH_PARENT for both width and height.
        page.addView(image, new FrameLayout.LayoutParams(-1, -1));
        Glide.with(fragment).load(item.getPath()).into(image);
        if (isVideo(item)) {
            VideoView video = new VideoView(container.getContext());
            page.addView(video, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            // Uses the content uri when one is set and falls back to the path otherwise.
            video.setVideoURI(Uri.parse(item.getUri() != null ? item.getUri() : item.getPath()));
            // Runs once the video is ready: the player is stored for later volume changes, set to
            // loop and given the current mute state. It starts only if its page is already
            // current; otherwise a later "start" or "playing" event starts it.
            video.setOnPreparedListener(player -> {
                players.put(pos, player);
                player.setLooping(true);
                applyVolume(player);
                if (pos == position) {
                    video.start();
                    callback.onVideoStarted();
                }
            });
            // Returning false leaves the touch unconsumed by this listener.
            video.setOnTouchListener((v, e) -> false);
            videos.put(pos, video);
        }
        // A tap anywhere on the page, whether image or video, goes to callback.onItemClick.
        page.setOnClickListener(v -> callback.onItemClick());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object object) {
        VideoView video = videos.get(pos);
        // Stops playback before the view goes. Both maps then drop the position, so later events
        // and volume changes skip this page.
        if (video != null) video.stopPlayback();
        videos.remove(pos);
        players.remove(pos);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Pages are rebuilt on every data change, so a removed item's page goes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
