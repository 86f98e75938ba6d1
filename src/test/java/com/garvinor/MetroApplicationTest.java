/*
 * Robolectric tests of the application singleton: its typed getters over the city settings, its
 * two-letter city code and its VIP check.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MetroApplicationTest {

    @Test
    public void gettersReadTheShippedCitySettings() {
        MetroApplication app = MetroApplication.getInstance();
        assertEquals("Guangzhou", app.getStringForKey("name"));
        // The zero delta means the shipped latitude must read back exactly as 23.1291f.
        assertEquals(11, app.intForKey("zoom"));
        assertEquals(23.1291f, app.floatForKey("latitude"), 0f);
    }

    @Test
    public void gettersGiveDefaultsForMissingOrUnparsableValues() {
        MetroApplication app = MetroApplication.getInstance();
        // Absent keys give null, false, 0 or 0f rather than throwing.
        assertNull(app.getStringForKey("missing"));
        assertFalse(app.booleanForKey("missing"));
        assertEquals(0, app.intForKey("missing"));
        assertEquals(0f, app.floatForKey("missing"), 0f);
        Properties properties = new Properties();
        properties.setProperty("bad", "1.5x");
        properties.setProperty("flag", "TRUE");
        // Replaces the loaded settings: "1.5x" parses as neither int nor float, so both getters
        // fall back to 0, while upper-case "TRUE" still reads as true.
        app.setProperties(properties);
        assertEquals(0, app.intForKey("bad"));
        assertEquals(0f, app.floatForKey("bad"), 0f);
        assertTrue(app.booleanForKey("flag"));
    }

    @Test
    public void cityCodeAndVipCheck() {
        MetroApplication app = MetroApplication.getInstance();
        assertEquals("GZ", app.getTwoLetterCode());
        assertFalse(app.isVIP());
        PackageInfo vip = new PackageInfo();
        vip.packageName = "com.garvinor.vip";
        // Installing a package named com.garvinor.vip in Robolectric's package manager is what
        // turns isVIP from false to true.
        shadowOf(app.getPackageManager()).installPackage(vip);
        assertTrue(app.isVIP());
    }

}
