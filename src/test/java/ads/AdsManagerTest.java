/*
 * Checks where AdsManager.insertAds places ad slots, in both a list and a grid, and that a premium
 * purchase removes them. tearDown resets Prefs so the premium flag does not carry into other
 * tests.
 */
package ads;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @After
    public void tearDown() {
        Prefs.getInstance().reset();
    }

    private static List<Integer> adRows(int items, boolean grid, int spanCount) {
        List<String> list = new ArrayList<>(Collections.nCopies(items, "item"));
        AdsManager.insertAds(list, grid, spanCount);
        List<Integer> rows = new ArrayList<>();
        // The ad slots are the null entries in the list after insertAds, and this returns their
        // indexes.
        for (int i = 0; i < list.size(); i++) if (list.get(i) == null) rows.add(i);
        return rows;
    }

    /** Ad rows come after native_theme_start_ad (3) items, then every native_theme_item_per_ad (6); in a grid counted in whole rows; none for premium users. */
    @Test
    public void adRowsAtConfiguredPositionsAndNoneForPremium() {
        // 20 items: 3 items, ad at 3, six items, ad at 10, six more, ad at 17. The last five are
        // fewer than six, so there is no fourth ad.
        assertEquals(List.of(3, 10, 17), adRows(20, false, 1));
        assertEquals(List.of(6, 19), adRows(30, true, 2));
        Prefs.getInstance().setPurchased("premium_version", true);
        assertEquals(List.of(), adRows(20, false, 1));
    }
}
