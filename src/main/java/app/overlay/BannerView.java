/*
 * Full-size banner tile that shows one of six banner images and opens ThemeActivity when tapped.
 * setPosition picks the image by slot index. It copies the banner URL list from the base config.
 * When that list reaches the slot, it loads the URL with Glide, using the matching bundled
 * drawable as the placeholder; otherwise it shows the bundled drawable directly.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.BaseApplication;
import app.binding.ActivityHomeBinding;
import app.binding.SmBannerItemBinding;

public class BannerView extends FrameLayout {
    private SmBannerItemBinding binding;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = SmBannerItemBinding.inflate(layoutInflater);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(binding.getRoot(), layoutParams);
        // Taps are ignored while Home's slideMenu has a non-zero translation; if Home or its
        // binding is absent, the activity still starts.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home.instance != null) {
                    ActivityHomeBinding activityHomeBinding = Home.instance.binding;
                    if (activityHomeBinding != null) {
                        if (activityHomeBinding.slideMenu.getTranslationX() != 0.0f) {
                            return;
                        }
                    }
                }
                getContext().startActivity(new Intent(getContext(), ThemeActivity.class));
            }
        });
    }

    public void setPosition(int i) {
        // Any exception while reading the config, for example a null along the getter chain,
        // leaves the list empty, so every slot falls back to its bundled drawable.
        ArrayList arrayList = new ArrayList<>();
        try {
            arrayList.addAll(BaseApplication.getInstance().getBaseConfig().getReferer_link().getBanner());
        } catch (Exception ignored) {
        }

        // Slot i maps to list entry i and drawable sm_banner(i+1); indexes outside 0 to 5 change
        // nothing. Example: with three URLs, setPosition(2) loads the third URL over sm_banner3,
        // while setPosition(4) finds size 3 not above 4 and shows sm_banner5.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                // The casts only retype the builder returned by placeholder so
                                // that into can be chained; the size check means a sixth URL must
                                // exist for this slot to load remotely.
                                if (arrayList.size() > 5) {
                                    ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                                            .load((String) arrayList.get(5))
                                            .placeholder(R.drawable.sm_banner6)))
                                            .into(binding.banner);
                                } else {
                                    binding.banner.setImageResource(R.drawable.sm_banner6);
                                }
                            }
                        } else if (arrayList.size() > 4) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                                    .load((String) arrayList.get(4))
                                    .placeholder(R.drawable.sm_banner5)))
                                    .into(binding.banner);
                        } else {
                            binding.banner.setImageResource(R.drawable.sm_banner5);
                        }
                    } else if (arrayList.size() > 3) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                                .load((String) arrayList.get(3))
                                .placeholder(R.drawable.sm_banner4)))
                                .into(binding.banner);
                    } else {
                        binding.banner.setImageResource(R.drawable.sm_banner4);
                    }
                } else if (arrayList.size() > 2) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                            .load((String) arrayList.get(2))
                            .placeholder(R.drawable.sm_banner3)))
                            .into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner3);
                }
            } else if (arrayList.size() > 1) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load((String) arrayList.get(1)).placeholder(R.drawable.sm_banner2)))
                        .into(binding.banner);
            } else {
                binding.banner.setImageResource(R.drawable.sm_banner2);
            }
        } else if (arrayList.size() > 0) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load((String) arrayList.get(0)).placeholder(R.drawable.sm_banner1))).into(
                    binding.banner);
        } else {
            binding.banner.setImageResource(R.drawable.sm_banner1);
        }
    }
}
