package com.quaravia.features;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the ads and other features, read once from the file config.properties that ships in
 * the app's assets.
 */
public final class ConfigManager {

    private static ConfigManager instance;

    private final Properties settings = new Properties();

    private ConfigManager() {
        try (InputStream in = LocalApplication.instance.getAssets().open("config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * False when the key is absent.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(settings.getProperty(key));
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return settings.getProperty(key);
    }

    /**
     * The default when the key is absent or not a number.
     */
    public float getFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(settings.getProperty(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
