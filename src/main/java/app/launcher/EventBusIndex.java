/*
 * Supplies EventBus with a prebuilt table of subscriber methods, so it can find them without
 * scanning each class's methods at registration. The static block fills a map keyed by subscriber
 * class, and getSubscriberInfo answers every lookup from that map.
 */
package app.launcher;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WidgetChoose;
import com.ralrefen.openlauncher.activity.settings.SettingsActivityBase;
import com.ralrefen.openlauncher.service.OverlayService;

import app.widget.SearchWidget;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map SUBSCRIBER_INFO;

    static {
        SUBSCRIBER_INFO = new HashMap();

        // Each of the five entries declares one method, onMessageEvent taking an ActionEvent and
        // delivered on the main thread, and the true flag lets EventBus also check superclasses.
        // The name and parameter type must match the real method, or the lookup for that class
        // breaks.
        addSubscriberInfo(new SimpleSubscriberInfo(WidgetChoose.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", ActionEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(OverlayService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", ActionEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SettingsActivityBase.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", ActionEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SearchWidget.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", ActionEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(Home.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", ActionEvent.class, ThreadMode.MAIN),
        }));


    }

    private static void addSubscriberInfo(SubscriberInfo info) {
        // Entries are keyed by class, so a second entry for the same class replaces the first.
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class cls) {
        // A class not registered in the static block gets null.
        SubscriberInfo info = (SubscriberInfo) SUBSCRIBER_INFO.get(cls);
        if (info != null) {
            return info;
        }
        return null;
    }
}
