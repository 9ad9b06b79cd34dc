/*
 * Runs one page of a five-step onboarding flow: it reads its page number from the arguments, plays
 * that page's looping, muted video from the app assets, and forwards taps on the continue area to
 * a listener set by the pager adapter. The first page can also show a native ad, and the last page
 * changes the continue label. The view binding and player outlive view recreation: setupPage runs
 * only when the binding is first inflated, and the player is paused and resumed with the fragment
 * and released in onDestroy.
 */
package com.ralrefen.openlauncher.activity.start;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import ads.AdsManager;
import app.binding.FragmentOnboardingBinding;
import app.ads.RemoteConfigManager;

import androidx.media3.common.MediaItem;

public class OnboardingFragment extends Fragment {
    public FragmentOnboardingBinding binding;
    /**
     * Page index from the arguments, 0 to 4; it selects the video and the extra steps in
     * setupPage.
     */
    private int position = 0;
    /**
     * At most one player is held; playVideo releases the old one before it builds a new one.
     */
    private ExoPlayer player;
    /**
     * Wrapper returned as the fragment view; it is rebuilt on each onCreateView while the binding
     * inside it is reused.
     */
    private FrameLayout root;
    private OnboardingPagerAdapter.OnNextListener nextListener;

    private void setupPage() {
        binding.pagerIndicator.post(() -> binding.pagerIndicator.setCurrentItem(position));

        // Any index outside 0 to 4 plays no video and keeps the default label.
        switch (position) {
            case 0:
                playVideo("onboarding_v1.mp4", binding.playerView);
                showNativeAd();
                break;
            case 1:
                playVideo("onboarding_v2.mp4", binding.playerView);
                break;
            case 2:
                playVideo("onboarding_v3.mp4", binding.playerView);
                break;
            case 3:
                playVideo("onboarding_v4.mp4", binding.playerView);
                break;
            case 4:
                playVideo("onboarding_v5.mp4", binding.playerView);
                // Only the last page relabels the continue button, because tapping it there ends
                // the flow.
                binding.tvContinue.setText(R.string.splash_start_title);
                break;
        }

        // The listener is read at tap time, so a listener set after setupPage still takes effect.
        binding.continueLayout.setOnClickListener(v -> {
            if (nextListener != null)
                nextListener.onNext();
        });
    }

    /**
     * Puts the page index in the arguments so the framework can rebuild the fragment with the same
     * page.
     */
    public static OnboardingFragment newInstance(int position) {
        Bundle args = new Bundle();
        // The int is boxed to an Integer, which getInt in onCreate reads back.
        args.putSerializable("position", position);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playVideo(String name, PlayerView playerView) {
        // Releasing first keeps more than one decoder from running when a page is set up again.
        releasePlayer();
        player = new ExoPlayer.Builder(getContext()).build();
        player.setVolume(0);
        playerView.setPlayer(player);
        MediaItem item = MediaItem.fromUri(Uri.parse("asset:///" + name));
        player.setMediaItem(item);
        // Repeat-all over a single item loops the clip until the fragment is paused or destroyed.
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        player.prepare();
        player.play();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from newInstance; without them getArguments() is null.
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detaches the old wrapper's children, so the reused binding root has no parent before it
        // is added to the new wrapper; otherwise addView would throw because the view already has
        // a parent.
        if (root != null) {
            root.removeAllViews();
            root = null;
        }
        root = new FrameLayout(getActivity());
        // Inflates and sets up the page only the first time, so the video does not restart when
        // the view is recreated.
        if (binding == null) {
            binding = FragmentOnboardingBinding.inflate(inflater, container, false);
            setupPage();
        }

        root.addView(binding.getRoot());
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released in onDestroy rather than in onDestroyView, so it survives view
        // recreation together with the binding.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume follow the fragment lifecycle, so a page that is off screen or in the
        // background stops playing.
        if (player != null)
            player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.play();
    }

    public void showNativeAd() {
        if (binding == null)
            return;

        // The remote flag can turn the ad off; in that case the container is left unchanged.
        if (!RemoteConfigManager.getInstance().isShowNativeOnboard()) {
            return;
        }

        // Replaces any ad already in the container, so repeated calls show just one ad.
        AdsNative nativeAd = AdsManager.getNativeAd();
        if (nativeAd != null) {
            binding.adsContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.adsContainer.addView(nativeAd, layoutParams);
        } else  {
            // With no ad loaded, the ad area's background is removed.
            binding.adsNativeOnboarding.setBackground(null);
        }
    }

    public void setNextListener(OnboardingPagerAdapter.OnNextListener nextListener) {
        this.nextListener = nextListener;
    }
}
