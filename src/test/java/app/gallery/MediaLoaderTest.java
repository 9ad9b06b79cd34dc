/*
 * Tests MediaLoader's static grouping of photo lists, which arrive newest first. items builds
 * PhotoItems from "album/day" strings, and paths flattens any result into text: a nested list's
 * paths are joined by commas, and entries are separated by spaces.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import model.PhotoItem;

/** The library's groupings for the Days, Months and Years tabs (newest first, as loaded). */
public class MediaLoaderTest {
    /**
     * One day in milliseconds; an item's day number is subtracted from a fixed base time in these
     * units.
     */
    private static final long DAY = 86_400_000L;

    /** Items "album/day" named p0, p1, ... in order; day 0 is the newest. */
    private static List<PhotoItem> items(String... albumDays) {
        List<PhotoItem> list = new ArrayList<>();
        for (String s : albumDays) {
            PhotoItem item = new PhotoItem();
            // The path records the input index, so p0 is the first string given.
            item.setPath("p" + list.size());
            item.setAlbumName(s.split("/")[0]);
            // The album id is the first letter's char code, so items with the same letter share an
            // album id.
            item.setAlbumId(s.charAt(0));
            // Day 1 is exactly one DAY before day 0, and day 2 two DAYs before it.
            item.setTimestamp(1_715_774_400_000L - Integer.parseInt(s.split("/")[1]) * DAY);
            list.add(item);
        }
        return list;
    }

    /**
     * Recurses once per nested list; a one-element group prints the same as a lone item, so "p2"
     * can be either.
     */
    private static String paths(List<?> groups) {
        StringBuilder sb = new StringBuilder();
        for (Object g : groups) {
            if (g instanceof PhotoItem) sb.append(((PhotoItem) g).getPath()).append(' ');
            else sb.append(paths((List<?>) g).trim().replace(' ', ',')).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void daysGroupEachDayOldestFirstAndYearsTakeEachAlbumRunsLastItem() {
        // A/0 and B/0 share a day and come out as one group in reverse input order; A/1 forms its
        // own day.
        assertEquals("p1,p0 p2", paths(MediaLoader.groupByDay(items("A/0", "B/0", "A/1"))));
        // A null list must yield an empty, non-null result, since paths would fail on null.
        assertEquals("", paths(MediaLoader.groupByDay(null)));
        List<PhotoItem> endsInPlaceholder = items("A/0", "B/0", "A/1");
        endsInPlaceholder.add(new PhotoItem());
        // A blank PhotoItem added at the end leaves no trace in the grouping.
        assertEquals("p1,p0 p2", paths(MediaLoader.groupByDay(endsInPlaceholder)));
        // Each run of one album yields its last item: X,X gives p1 and Y gives p2.
        assertEquals("p1 p2", paths(MediaLoader.groupByBucket(items("X/0", "X/0", "Y/1"))));
    }

    @Test
    public void monthsGiveEachAlbumRunItsPhotosOnce() {
        // For the Months grouping, a run of one album becomes one group whatever the days: A,A
        // gives p0,p1; A,B,C give three; B on days 1 and 2 joins as p1,p2.
        assertEquals("p0", paths(MediaLoader.groupByDayAndBucket(items("A/0"))));
        assertEquals("p0,p1 p2", paths(MediaLoader.groupByDayAndBucket(items("A/0", "A/0", "B/1"))));
        assertEquals("p0 p1 p2", paths(MediaLoader.groupByDayAndBucket(items("A/0", "B/0", "C/0"))));
        assertEquals("p0 p1,p2", paths(MediaLoader.groupByDayAndBucket(items("A/0", "B/1", "B/2"))));
    }
}
