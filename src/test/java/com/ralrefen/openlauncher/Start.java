/*
 * Runs the app under Robolectric by hand rather than as a test. It picks a start intent from the
 * system properties and builds that activity, then advances real and looper time together in 100
 * ms steps. At each step it builds any activity of this package that the app has asked to start,
 * reports requests for other apps, and drops finished activities. start and launch share the stack
 * list: launch appends each built activity and the loop prunes it. At the end the top activity's
 * class name and visible text are printed and its window is drawn to a PNG.
 */
package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start under Robolectric, its host here (README): launches the manifest's launcher activity,
 * or -Dstart.activity (HOME, or any activity of the manifest), runs the main looper for -Dstart.seconds
 * (real and looper time),
 * follows the activities the app starts itself, prints the resumed activity and the text on screen and
 * saves a screenshot under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // An unset or blank property selects the manifest's launcher activity.
        String name = System.getProperty("start.activity", "").trim();
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) throw new AssertionError("the manifest declares no launcher activity");
        } else if (name.equals("HOME")) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(pkg);
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("the manifest declares no HOME activity");
            intent.setComponent(new ComponentName(pkg, info.activityInfo.name));
        } else {
            // A name starting with a dot is taken relative to the package, so ".Main" in package
            // "a.b" becomes "a.b.Main"; any other name is used as a full class name.
            intent = new Intent(Intent.ACTION_MAIN).setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        }
        List<Activity> stack = new ArrayList<>();
        launch(intent, stack);
        // The seconds become 100 ms steps: the default "5" gives 50 steps, and "0.25" gives
        // round(2.5) = 3. A value that is not a number throws NumberFormatException.
        long steps = Math.round(Double.parseDouble(System.getProperty("start.seconds", "5")) * 10);
        for (long i = 0; i < steps; i++) {
            Thread.sleep(100); // the app's own waits run on real time too (the ad wait behind the splash)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Drains every start request queued during this step. Requests with no component or
            // aimed at another package are only printed, because only this app's classes can be
            // built here.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !pkg.equals(next.getComponent().getPackageName())) {
                    System.out.println("START: the app asked for an outside activity: " + next);
                    continue;
                }
                launch(next, stack);
            }
            // Finished or destroyed activities are pruned at every step, so the list's last entry
            // is the activity still on top.
            stack.removeIf(a -> a.isFinishing() || a.isDestroyed());
        }
        // Fails when every launched activity has been pruned, because there is nothing left to
        // print or draw.
        if (stack.isEmpty()) throw new AssertionError("every activity finished");
        Activity top = stack.get(stack.size() - 1);
        System.out.println("START: resumed activity: " + top.getClass().getName());
        View root = top.getWindow().getDecorView().getRootView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("START: text on screen:" + text);
        // The decor view can still be 0×0 if no layout has run; 1080×1920 is used then, because a
        // bitmap needs a positive size.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so a later run that ends on
        // the same activity overwrites it.
        File png = new File(dir, top.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot: " + png.getAbsolutePath());
    }

    private static void launch(Intent intent, List<Activity> stack) {
        // Every caller passes an intent with an explicit component: the launcher intent, the HOME
        // intent after setComponent, a name from setClassName, or a request that was checked for a
        // component.
        String cls = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            // Only a missing class becomes an AssertionError; asSubclass still throws
            // ClassCastException for a class that is not an Activity.
            type = Class.forName(cls).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("START: " + cls + " is not in the build (see README: files out of the build)");
        }
        System.out.println("START: launching " + cls);
        // setup() takes the activity to resumed and visible at once, so it is on screen before the
        // next looper step.
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree, so only text
        // that is shown is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Each non-empty text is appended as " [text]", in the same depth-first order as the
            // views.
            if (t != null && t.length() > 0) out.append(" [").append(t).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
