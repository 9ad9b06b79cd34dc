package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;
import java.util.SimpleTimeZone;

public class DimensionUtilsTest {

    /** Keys, file names and Timestamp.valueOf read formatDate: ASCII digits in the given zone, whatever the locale. */
    @Test
    public void formatDateKeepsAsciiDigitsAndTheGivenZone() {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            assertEquals("1969-12-31 23", DimensionUtils.formatDate(new SimpleTimeZone(-3600000, "GMT"), 0L, "yyyy-MM-dd HH"));
        } finally {
            Locale.setDefault(old);
        }
    }

    /** App search matches typed text against labels without accents, case or stray spaces. */
    @Test
    public void searchTextDropsAccentsCaseAndSpaces() {
        assertEquals("da nang cafe", DimensionUtils.normalize("  Đà Nẵng Café ", true, true));
        assertEquals("Google Maps Go", DimensionUtils.formatLabel("Google\nMaps   Go "));
    }
}
