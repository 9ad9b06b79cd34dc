/*
 * Search widget that fills its frame with a TinyAppGridView and updates the grid with the data
 * from "action_update_recent" events on the default EventBus. Registration happens both in setup
 * and on attach. Each call checks isRegistered first, because registering the same subscriber
 * twice makes EventBus throw. Detaching unregisters the widget, and reattaching registers it
 * again.
 */
package app.widget;

import android.content.Context;

import com.ralrefen.openlauncher.model.Item;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.launcher.ActionEvent;

import app.overlay.TinyAppGridView;

import org.greenrobot.eventbus.ThreadMode;

public class SearchWidget extends BaseWidget {

    private TinyAppGridView searchBar;

    public SearchWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public void setup() {
        super.setup();
        setBackgroundResource(R.drawable.home_search_rc_bg);
        searchBar = new TinyAppGridView(getContext());
        // -1 is MATCH_PARENT in both directions.
        addView(searchBar, new LayoutParams(-1, -1));
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        switch (event.getAction()) {
            case "action_update_recent":
                post(() -> {
                    try {
                        searchBar.setApps(event.getData());
                    } catch (Exception ignored) {
                    }
                });
                break;
        }
    }
}
