package app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

/**
 * The app opens its databases by the fixed path /data/data/<package>/databases/, one folder on this machine for
 * every test run. Surefire hands this listener the run's start: it takes an exclusive lock in that folder and
 * holds it until the test JVM ends, so two runs at once on one machine take turns instead of changing each
 * other's databases.
 */
public class DatabaseFolderLock extends RunListener {
    private static FileChannel lock;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (lock != null) return;
        File folder = new File("/data/data/com.launcher.launcher2022");
        folder.mkdirs();
        lock = FileChannel.open(new File(folder, "test-run.lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        lock.lock();
    }
}
