/*
 * Holds the one application-wide object that other code reaches through getInstance, and serves
 * settings read on first use from the bundled city.properties asset. Each typed getter loads the
 * properties if needed and then converts the string value, falling back to null, false or 0 when
 * the key or the file is missing. The station and tips managers are created on first request and
 * reused on later calls, and isVIP depends on whether a companion package is installed.
 */
package com.garvinor;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class MetroApplication extends Application {

    /**
     * Set by the constructor, so getInstance returns null until an application object has been
     * constructed.
     */
    private static MetroApplication instance;

    private StationManager stationManager;
    private TipsManager tipsManager;
    private Properties properties;

    public MetroApplication() {
        // Assigned in the constructor rather than in onCreate, so static callers can reach the
        // instance as soon as it exists.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public String getTwoLetterCode() {
        // Takes the part of the application ID after the common prefix and upper-cases it with a
        // fixed locale, so "com.garvinor.gz" gives "GZ" under any device locale.
        return BuildConfig.APPLICATION_ID.replace("com.garvinor.", "").toUpperCase(Locale.US);
    }

    public boolean isVIP() {
        return this.isAppInstalled("com.garvinor.vip");
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean appInstalled;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch below maps that to false.
            appInstalled = pm.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    private void loadProperties() {
        // Properties are read only once and later calls return here; if loading failed, the field
        // stays null, so the next call tries the asset again.
        if (this.properties != null) {
            return;
        }
        AssetManager assetManager = this.getResources().getAssets();
        try (InputStream inputStream = assetManager.open("city.properties")) {
            Properties properties = new Properties();
            properties.load(inputStream);
            this.setProperties(properties);
        } catch(IOException e){
            System.err.println("Failed to open microlog property file");
            e.printStackTrace();
        }
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Properties getProperties() {
        return this.properties;
    }

    public String getStringForKey(String key) {
        this.loadProperties();
        try {
            // If the asset could not be loaded, properties is still null, and the caught exception
            // turns that into a null result, the same as a missing key.
            return this.properties.getProperty(key);
        }catch(NullPointerException e){
            return null;
        }
    }

    public boolean booleanForKey(String key) {
        this.loadProperties();
        String value = getStringForKey(key);
        // The comparison ignores case, so "TRUE" and "True" both count as true; a missing key or
        // any other text gives false.
        return "true".equalsIgnoreCase(value);
    }

    public int intForKey(String key) {
        this.loadProperties();
        String value = getStringForKey(key);
        // A missing key and a value that does not parse, such as "12a" or "1.5", both give 0, so a
        // stored "0" cannot be told apart from them.
        if (value == null) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public float floatForKey(String key) {
        this.loadProperties();
        String value = getStringForKey(key);
        // Uses the same fallback as intForKey: an absent or unparsable value gives 0f, while "2.5"
        // gives 2.5f.
        if (value == null) return 0;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public TipsManager getTipsManager() {
        // Created on the first call with this application passed in, then reused.
        if (tipsManager == null) {
            tipsManager = new TipsManager(this);
        }
        return tipsManager;
    }

    /**
     * Synchronized so that concurrent first calls still create only one StationManager.
     */
    public synchronized StationManager getStationManager() {
        if (stationManager == null) {
            stationManager = new StationManager(this);
        }
        return stationManager;
    }

    public static MetroApplication getInstance() {
        return instance;
    }

}
