/*
 * Drives a screen recording from consent to stop. The recorder activity asks for capture consent
 * and the test answers with a fake projection token. The test then builds the recorder service
 * from the intent that was sent to it and checks the recording state, the foreground notification
 * and the watermark actions sent to the overlay service. ScreenCapture keeps its state in static
 * fields, so the after-test step clears them and stops the overlay environment; otherwise the next
 * test would begin with a recording half set up.
 */
package app.capture;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;

import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {

    @After
    public void stop() {
        ScreenCapture.recordState = 0;
        ScreenCapture.mediaProjection = null;
        ScreenCapture.mediaRecorder = null;
        ScreenCapture.resultData = null;
        OverlayTestEnv.stop();
    }

    /** What the system's capture consent hands back: a projection token. */
    private static Intent consent() {
        // A dynamic proxy stands in for the system projection: methods returning boolean answer
        // true, int methods answer 0 and all others answer null, so a projection can be built on
        // it without a real system service.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null);
        Binder token = new Binder();
        // Attaching the interface under the stub's descriptor makes a local-interface lookup on
        // this binder return the proxy directly, with no remote call.
        token.attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR);
        Intent data = new Intent();
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return data;
    }

    /** After the capture consent the recording runs under the recorder service with the watermark drawn, until it is stopped. */
    @Test
    public void withConsentARecordingRunsUntilStopped() {
        OverlayTestEnv.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        ScreenRecorderActivity screen = Robolectric.buildActivity(ScreenRecorderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, consent());
        // Starting a service here only records the intent. Building the service from that recorded
        // intent and creating it runs the service as the system would have.
        ServiceController<RecorderService> recorder = Robolectric.buildService(RecorderService.class, OverlayTestEnv.sent(RecorderService.class)).create();
        assertEquals(1239, shadowOf(recorder.get()).getLastForegroundNotificationId());
        // The settle lets work posted to the main looper run before the recording state is read.
        settle(5000);
        assertEquals(2, ScreenCapture.recordState);
        assertEquals(OverlayService.ACTION_DRAW_WATERMARK, OverlayTestEnv.sent(OverlayService.class).getAction());

        // A stop must return the state to 0, stop the recorder service and send the watermark
        // removal to the overlay, and each is checked in that order.
        ScreenCapture.stopRecording(RuntimeEnvironment.getApplication(), false);
        assertEquals(0, ScreenCapture.recordState);
        assertEquals(RecorderService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(OverlayService.ACTION_REMOVE_WATERMARK, OverlayTestEnv.sent(OverlayService.class).getAction());
    }
}
