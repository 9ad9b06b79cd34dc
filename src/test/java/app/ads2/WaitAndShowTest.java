package app.ads2;

import static org.junit.Assert.assertArrayEquals;

import com.alnolor.base.BaseAdsActivity;

import app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitAndShowTest {

    /**
     * With no ad to show, the polling threads of both managers hand the "after the ad" action back
     * to the UI thread once the wait ends (showInterstitial waits 100 rounds; 2 keep this short).
     */
    @Test
    public void withNoAdTheActionRunsOnceWhenTheWaitEnds() throws InterruptedException {
        BaseAdsActivity activity = Robolectric.buildActivity(BaseAdsActivity.class).setup().get();
        int[] closed = new int[2];
        InterstitialManager.getInstance().waitAndShowAd(activity, () -> closed[0]++, 2);
        AppOpenManager.getInstance().waitAndShowAd(activity, () -> closed[1]++, 2);
        assertArrayEquals(new int[]{0, 0}, closed);
        TestSupport.await(() -> closed[0] + closed[1] >= 2);
        assertArrayEquals(new int[]{1, 1}, closed);
    }
}
