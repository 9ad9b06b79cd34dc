/*
 * Hosts the clock's main screen: a bottom-navigation shell around a navigation host, plus a
 * countdown timer and a stopwatch that run on this activity's handlers and report through
 * AlarmViewModel. Commands arrive as strings on the view model's control and stopwatch-state
 * LiveData and are routed to ControlObserver and StateObserver, which start or stop the repeating
 * runnables. The countdown ticks through TimerTick into advanceTimer, which posts the remaining
 * time and progress back to the view model and forwards it to TimerService. The stopwatch reposts
 * a runnable on mainHandler every 60 ms. EventBus messages from services cancel the countdown or
 * toggle an alarm banner, which is driven by active notifications on an alarm channel.
 */
package com.lorlarix.appcon.clock;

import com.launcher.launcher2022.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import app.BaseApplication;

import com.lorlarix.appcon.clock.service.TimerService;
import com.lorlarix.appcon.clock.utils.AppDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnolor.base.BaseAdsActivity;

import data.AlarmPreferences;
import core.AlarmScheduler;
import data.AlarmViewModel;

import databinding.ClockHomeBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

import model.AlarmEntity;
import model.EventMessage;

import theme.ThemeManager;

/**
 * Clock main screen.
 **/
public class ClockHomeActivity extends BaseAdsActivity {
    /**
     * Views of the alarm banner, looked up in onCreate; the banner is shown while a notification
     * on an alarm channel is active.
     */
    TextView alarmText, infoText, dismissButton;
    LinearLayout alarmBanner;
    AppDatabase database;
    BottomNavigationView bottomNav;
    NavController navController;
    AlarmViewModel viewModel;
    /**
     * Carries only the stopwatch update runnable in this class; removeCallbacksAndMessages(null)
     * on it ends that loop on pause, reset and destroy.
     */
    Handler mainHandler;
    /**
     * Added to the current session's span to form totalElapsed.
     */
    public long accumulatedTime;
    TextView timerText;
    /**
     * Zero-padded parts written by formatTime on each call, so they hold the pieces of the last
     * formatted value.
     */
    public String millisText = "",secondsText="",minutesText="";
    /**
     * Static, so it is shared by all instances; each onCreate replaces it with a new lock that has
     * a 60-second timeout.
     */
    private static PowerManager.WakeLock wakeLock;
    private ClockHomeBinding binding;
    /**
     * True from onStart until onStop.
     */
    private boolean visible=true;

    /**
     * OFF SCREEN TURN ON
     */
    private void wakeScreenIfOff() {
        // Both locks are acquired with a 10-second timeout, so they release themselves.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
        // keeps it on briefly afterwards.
        final PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        Log.e("screen on......", "" + isScreenOn);
        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.
                    ON_AFTER_RELEASE, "MyLock");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            wl_cpu.acquire(10000);
        }
    }
    /**
     * Walks from node through its parents until the id equals navGraphId; returns false at the top,
     * so a node with no match at any level is never reported as inside.
     */
    public static boolean isInHierarchy(@NonNull NavDestination node, @IdRes int navGraphId) {
        NavDestination currentNode = node;
        // For example, a destination nested in a graph whose id matches a menu item walks one
        // parent up and returns true; a node whose own id matches returns true without walking.
        while (currentNode.getId() != navGraphId) {
            if (currentNode.getParent() == null) {
                return false;
            }
            currentNode = currentNode.getParent();
        }
        return true;
    }
    /**
     * Opens the system prompt only while the package is not yet exempt, so calling it on every
     * onCreate asks again until the user agrees. FLAG_ACTIVITY_NEW_TASK lets it start from any
     * Context, not only from an activity.
     */
    public static void requestBatteryOptimizationExemption(Context context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Counts the timer down one step and pushes the state to the view model and the timer service.
     */
    private boolean advanceTimer() {

        // Remaining count is the target minus the elapsed steps and can go negative; for example,
        // targetTime 90 and elapsedCount 95 give -5, which is formatted from 5 and shown with a
        // leading "-".
        int currentCount = targetTime - elapsedCount;
       final String text = AlarmScheduler.formatDuration(Math.abs(currentCount));
        // The signed remaining count is saved on every step, negative values included.
        AlarmPreferences.getInstance().saveElapsed(currentCount);
        if (currentCount < 0){
            viewModel.remainingText().postValue("-" + text);
        } else {
            viewModel.remainingText().postValue(text);
        }

        // Percent of time left, truncated by the int cast: 45 of 60 remaining gives 75. It is
        // posted only while above zero, and the finish branch posts 0 itself.
        int progressValue = (int) ((float) currentCount / targetTime * 100);
        if (currentCount > 0) {
            viewModel.progress().postValue(progressValue);
        }
        // The screen is woken one step before the end as well as at zero.
        if (currentCount==1){
            wakeScreenIfOff();
        }
        // TIMER/COUNT DOWN FINISH...
        if (currentCount == 0){
            wakeScreenIfOff();
            viewModel.progress().postValue(0);
            // The refresh is delayed by the preference's dismiss delay, which is given in seconds
            // and scaled to milliseconds. new Handler() binds to the calling thread's looper,
            // which here is the main thread that runs the ticks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlarmScheduler.refreshTimerNotification(getApplicationContext());

                }
            }, AlarmPreferences.getInstance().getDismissDelaySeconds()*1000);
            // Only on Android O and newer does the finish branch notify TimerService with the
            // "notifi1" extra and reset the countdown fields. On older versions it falls through
            // and returns true, so ticking goes on.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                Intent stopAlarmStart = new Intent(this, TimerService.class);
                stopAlarmStart.putExtra("setStopWatch", "notifi1");
                startForegroundService(stopAlarmStart);
                uiHandler.removeCallbacks(tickRunnable);
                running = false;
                tickCount = 0;
                elapsedCount = 0;
                // Reloading targetTime leaves the countdown ready to start again from the saved
                // duration.
                targetTime = AlarmPreferences.getInstance().getTargetTime();
                // Ends the tick loop here, so TimerTick does not count and repost past the reset.
                return false;
            }

        }else if (currentCount > 0){
            // Update timer/countDown during working state...
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                // While time remains, each tick on O and newer starts TimerService again as a
                // foreground service, carrying the "notifi" extra and the formatted remaining
                // text.
                Intent stopAlarmStart = new Intent(this, TimerService.class);
                stopAlarmStart.putExtra("setStopWatch", "notifi");
                stopAlarmStart.putExtra("value", text);
                startForegroundService(stopAlarmStart);
            }
        }
        return true;
    }

    /**
     * Receive and handle actions triggered by service events.
     */
    @Subscribe
    public void OnCustomEvent(EventMessage msg) {
        // Types are compared as exact strings. "cancle" clears the countdown state and then posts
        // "cancle" to the control LiveData, so ControlObserver also runs its cancel path.
        // "updateNotifi" re-reads active notifications, and "stopAlarm" hides the banner. Other
        // types are ignored.
        if (msg.getType().equals("cancle")) {
            uiHandler.removeCallbacks(tickRunnable);
            running = false;
            tickCount = 0;
            elapsedCount = 0;
            targetTime = AlarmPreferences.getInstance().getTargetTime();
            viewModel.control().postValue("cancle");
            return;
        } else if (msg.getType().equals("updateNotifi")) {
            updateAlarmVisibility();
            return;
        } else if (msg.getType().equals("stopAlarm")) {
            alarmBanner.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the banner when an active notification's channel id contains "alarm_channel" and puts
     * that notification's category into alarmText; with several matches, the last one wins. This
     * method never hides the banner; hiding is left to the dismiss button and the "stopAlarm"
     * event. Channel ids are checked only on O and newer, so below O the banner is not shown here.
     */
    public void updateAlarmVisibility() {
        NotificationManager myNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = myNotificationManager.getActiveNotifications();
        if (notifications.length != 0) {
            for (int i = 0; i < notifications.length; i++) {
                StatusBarNotification current = notifications[i];
                Notification c = current.getNotification();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (c.getChannelId().contains("alarm_channel")) {
                        alarmBanner.setVisibility(View.VISIBLE);
                        alarmText.setText(c.category);
                    }
                }
            }
        }
    }

    // Ticks the countdown once per second.
    public class TimerTick implements Runnable {
        @Override
        public void run() {
            // advanceTimer runs before the step is counted, so the first tick shows the full
            // target. Ticks are scheduled at absolute uptimes of resumeTime plus n seconds: with
            // resumeTime 5000, the third tick is posted for 8000, so a late tick does not push the
            // later ones back.
            if (!running) return;
            if (!advanceTimer()) return;
            tickCount += 1;
            elapsedCount += 1;
            uiHandler.postAtTime(this, resumeTime + (tickCount * 1000));
        }
    }

    // Handles countdown commands: toggle running and cancel.
    public class ControlObserver implements Observer<String> {
        @Override
        public void onChanged(String command)
        {
            handleControl(command);
        }
        public void handleControl(String command) 
        {
        	// A new handler per command; pending ticks on the previous one are cleared first so
        	// removeCallbacks on this instance covers everything still queued.
        	uiHandler.removeCallbacks(tickRunnable);
        	uiHandler = new Handler();
            // "running" toggles the countdown: it starts ticking when stopped and pauses when
            // running, reloading targetTime from preferences either way.
            if (command.equals("running"))
            {
            	targetTime = AlarmPreferences.getInstance().getTargetTime();
                running = !running;
                AlarmScheduler.refreshTimerNotification(getApplicationContext());
                if (running) {
                    uiHandler.post(tickRunnable);
                    // resumeTime is set right after posting; the posted tick runs only after this
                    // observer returns on the main thread, so it already sees the new base.
                    resumeTime = SystemClock.uptimeMillis();
                } else {
                    uiHandler.removeCallbacksAndMessages(null);
                    // Pausing zeroes tickCount because the next resume takes a new resumeTime
                    // base. It also steps elapsedCount back by one, so the first tick after
                    // resuming shows the count that was last on screen again.
                    tickCount = 0;
                    elapsedCount = elapsedCount - 1;
                }
            } else if (command.equals("cancle")) {
            	// Cancel resets every countdown field and reloads targetTime without posting
            	// anything back to the view model.
            	uiHandler.removeCallbacks(tickRunnable);
                running = false;
                tickCount = 0;
                elapsedCount = 0;
                targetTime = AlarmPreferences.getInstance().getTargetTime();
                AlarmScheduler.refreshTimerNotification(ClockHomeActivity.this);
            }
        }
    }
    /**
     * Countdown state shared by TimerTick, advanceTimer, ControlObserver and OnCustomEvent.
     * running gates the tick loop. tickCount counts ticks since the last resume and is used for
     * scheduling. elapsedCount counts steps since the start and is used for the remaining time.
     * targetTime is the duration loaded from AlarmPreferences.
     */
    public boolean running;
    public  int millis;
    public int tickCount,elapsedCount;
    /**
     * Uptime base for tick scheduling, taken on each resume.
     */
    public  long resumeTime;
    public int targetTime;
	public int seconds;
	/**
	 * Stopwatch time in milliseconds, including earlier sessions; it is kept after a pause so a
	 * later run resumes from it.
	 */
	public  long totalElapsed;
    public final void setTotalElapsed(long totalElapsed) {
        this.totalElapsed = totalElapsed;
    }
	/**
	 * Replaced by ControlObserver on every command; TimerTick posts to whichever instance is
	 * current.
	 */
	public Handler uiHandler = new Handler();
	/**
	 * The single TimerTick instance, so removeCallbacks(tickRunnable) cancels every queued tick on
	 * the handler.
	 */
	TimerTick tickRunnable = new TimerTick();
    public final long getTotalElapsed() {
        return totalElapsed;
    }
    public int minutes;

    /**
     * Milliseconds since startTime, recomputed on each stopwatch update.
     */
    public long sessionElapsed;

    public final long getSessionElapsed() {
        return sessionElapsed;
    }
    public final void setSessionElapsed(long v) {
        sessionElapsed = v;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long v) {
        startTime = v;
    }
	/**
	 * Uptime from which the stopwatch counts. On resume it is moved back by totalElapsed, so the
	 * display continues where it stopped.
	 */
	public long startTime;
    /**
     * Pads each part to at least two digits, so minutes 0, seconds 9 and millis 7 give "00:09.07".
     * Values of 100 or more are not cut. The millis argument holds hundredths here, because
     * StateObserver passes milliseconds divided by 10.
     */
    public final String formatTime(int minutes, int seconds, int millis) {
        if (minutes == 0){
            minutesText = "00";
        } else{
            if (minutes / 10 == 0) {
                minutesText = "0" + String.valueOf(minutes);
            } else {
                minutesText = String.valueOf(minutes);
            }
        }
        if (seconds == 0){
            secondsText = "00";
        }else {
            if (seconds/10==0){
                secondsText = "0"+String.valueOf(seconds);
            }else {
                secondsText = String.valueOf(seconds);
            }
        }
        if (millis == 0){
            millisText = "00";
        }else {
            if (millis/10==0){
                millisText = "0"+String.valueOf(millis);
            }else {
                millisText = String.valueOf(millis);
            }
        }
        return minutesText + ":" + secondsText + "." + millisText;

    }
    public final long getAccumulatedTime() {
        return accumulatedTime;
    }

    // Drives the stopwatch display from its running, pause and reset states.
    public class StateObserver implements Observer<String> {
        @Override
        public void onChanged(String command) {
            handleState(command);
        }

        public void handleState(String command) {
            if (command.equals("running")) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Starting versus resuming is chosen by the displayed text. The initial "00:00.00"
                // starts from now; any other text backdates startTime by the total already shown.
                // For example, pausing at 4000 ms and resuming at uptime 10000 sets startTime to
                // 6000.
                if (viewModel.getStopwatchTime().getValue().equals("00:00.00")) {
                    setStartTime(SystemClock.uptimeMillis());
                } else {
                    setStartTime(SystemClock.uptimeMillis() - getTotalElapsed());
                }
                // The first update comes 60 ms after the command.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSessionElapsed(SystemClock.uptimeMillis() - getStartTime());
                        setTotalElapsed(getAccumulatedTime() + getSessionElapsed());
                        // E.g. totalElapsed 125430 gives minutes 2, seconds 5, hundredths 43, shown
                        // as "02:05.43".
                        seconds = (int) (getTotalElapsed() / 1000);
                        minutes = seconds / 60;
                        seconds = seconds % 60;
                        millis = (int) (getTotalElapsed() % 1000 / 10);
                        timerText.setText(formatTime(minutes, seconds, millis));
                        viewModel.getStopwatchTime().postValue(timerText.getText().toString());
                        // Reposts itself every 60 ms until pause, reset or destroy clears mainHandler.
                        mainHandler.postDelayed(this, 60);
                    }
                }, 60);
            } else if (command.equals("pause")) {
                // Pause keeps totalElapsed and the display text, stopping only the update loop and
                // the keep-screen-on flag.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mainHandler.removeCallbacksAndMessages(null);
            } else {
                // Any other command resets the stopwatch: the loop stops and the text returns to
                // "00:00.00", which makes the next start begin from zero. setValue applies at once
                // because this runs on the main thread.
                mainHandler.removeCallbacksAndMessages(null);
                viewModel.getStopwatchTime().setValue("00:00.00");
                minutes = 0;
                millis = 0;
                seconds = 0;
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 112) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the action bar and the theme coloring below sit in try blocks that swallow any
        // exception, for example when there is no action bar or no themed view.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        binding = ClockHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ClockHomeActivity.requestBatteryOptimizationExemption(this);
        alarmBanner = findViewById(R.id.banner);
        dismissButton = findViewById(R.id.bannerBtn);
        infoText = findViewById(R.id.tvCaption);
        alarmText = findViewById(R.id.tvAlarmHud);
        new ThemeManager(getApplicationContext());
        try {
            View theme = findViewById(R.id.content_area_ms);
            theme.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
            getWindow().setStatusBarColor(ThemeManager.getInstance().getBackgroundColor());
            getWindow().setNavigationBarColor(ThemeManager.getInstance().getBackgroundColor());
        } catch (Exception e) {
        }
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the banner on this screen and asks AlarmScheduler to refresh the timer
                // notification.
                alarmBanner.setVisibility(View.GONE);
                AlarmScheduler.refreshTimerNotification(ClockHomeActivity.this);
            }
        });
        // Registers only when not yet registered, so recreating the screen does not register twice;
        // paired with unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AlarmPreferences preferences = new AlarmPreferences(getApplicationContext());
        // A default alarm is inserted only when the database does not exist yet; its ringtone is
        // this package's bundled rada raw resource.
        if (!AppDatabase.databaseExists(getApplicationContext())) {
            database = AppDatabase.getInstance(this);
            AlarmEntity alarm = new AlarmEntity(810, 127, false, true, "Default", "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/rada", "0", 10, "Alarm", false, false, 0, true, false, "", "", "", true);
            database.alarmDao().insert(alarm);
        }
        // Fetched again after the first-run block, so database is set on every launch.
        database = AppDatabase.getInstance(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        int flags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
        // The 60-second timeout releases this lock on its own.
        wakeLock = powerManager.newWakeLock(flags, "aqs_wake_lock");
        wakeLock.acquire(60000);
        // The count is incremented before the check, so the 24-hour preference is copied from the
        // system setting only on the first launch, when the count is 1.
        int launches = preferences.getLaunchCount() + 1;
        preferences.setLaunchCount(launches);
        if (preferences.getLaunchCount() == 1) {
            preferences.setIs24Hour(DateFormat.is24HourFormat(this));
        }
        viewModel = new ViewModelProvider(this).get(AlarmViewModel.class);
        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        timerText = findViewById(R.id.tvTime);
        mainHandler = new Handler();
        // Both observers follow this activity's lifecycle and are removed when it is destroyed.
        viewModel.getStopwatchState().observe(this, new StateObserver());
        viewModel.control().observe(this, new ControlObserver());
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        bottomNav.setItemIconTintList(null);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                // When the view is gone, the listener unregisters itself instead of
                // updating the menu.
                WeakReference<BottomNavigationView> weakReference = new WeakReference<>(bottomNav);
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                // An item is checked when its id is the destination's own id or the id of any
                // enclosing graph, as found by isInHierarchy.
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    if (isInHierarchy(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem menuItem) {
                // Navigation to the chosen item waits for the interstitial's onAdClosed callback,
                // while returning true selects the item right away.
                AdCallback callback = new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        navController.navigate(menuItem.getItemId());
                    }
                };
                InterstitialManager.getInstance().showAd(ClockHomeActivity.this,callback,true,false,"appcon_clock");
                return true;
            }
        });
        // ADS
        if (util.Prefs.getInstance().isAdsRemoved()){
            binding.adBanner.setVisibility(View.GONE);
        }else {
            binding.adBanner.setVisibility(View.VISIBLE);
            showInterstitial(() -> {
                try {
                    binding.adBanner.setVisibility(View.GONE);
                }catch (Exception e){
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the stopwatch loop so its runnable no longer updates views after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Theme colors are applied again on every resume, so changes made elsewhere show on
        // return; updateAlarmVisibility rechecks active notifications for the banner.
        Window window = getWindow();
        window.setStatusBarColor(ThemeManager.getInstance().getBackgroundColor());
        window.setNavigationBarColor(ThemeManager.getInstance().getBackgroundColor());
        View theme = findViewById(R.id.content_area_ms);
        theme.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        bottomNav.setBackgroundColor((ThemeManager.getInstance().getBackgroundColor()));
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        updateAlarmVisibility();
        // When the recreate flag is set on Android 13 and newer, the activity restarts itself
        // without transition animations and clears the flag; below that, the flag stays set.
        if (AlarmPreferences.getInstance().isRecreateNeeded()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                AlarmPreferences.getInstance().setRecreateNeeded(false);
            }
        }
    }

    @Override
    protected void onStart() {
        visible=true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        visible=false;
        super.onStop();
    }
}
