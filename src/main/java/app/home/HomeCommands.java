package app.home;

import com.ralrefen.openlauncher.activity.Home;

/**
 * Bridge from the overlays to the running Home: a command is the Home state to take (0 idle, 2
 * an overlay panel is shown, 3 a folder is open). Home ignores item clicks while its state is not
 * 0.
 */
public class HomeCommands {

    public static void sendCommand(int state) {
        Home home = Home.instance;
        if (home != null) {
            home.runOnUiThread(() -> home.state = state);
        }
    }

    public static void notifyOverlayShown(int state) {
        sendCommand(state);
    }

    public static void dispatch(int state) {
        sendCommand(state);
    }

    public static void notifyOverlayHidden() {
        sendCommand(0);
    }

    public static void reset() {
        sendCommand(0);
    }

    public static void refresh() {
        sendCommand(0);
    }

    public static void onUnlocked() {
        sendCommand(0);
    }

    /**
     * The pet shown on the home screen changed.
     */
    public static void handlePetBroadcast() {
        Home home = Home.instance;
        if (home != null) {
            home.runOnUiThread(home::onPetChanged);
        }
    }
}
