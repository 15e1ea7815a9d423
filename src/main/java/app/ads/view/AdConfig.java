/*
 * Loads the ad settings with Gson once per process and hands the same object to every caller. A
 * change to one of its fields is therefore seen by every later page.
 */
package app.ads.view;

import com.dorvalia.one.adboost.model.SelfAdData;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The pages' settings and ads, read once from the data file ad_data.json beside this class.
 */
class AdConfig {
    /**
     * Stays null until the first read succeeds.
     */
    private static AdConfig instance;

    /**
     * Seconds before back may close a page. 0 picks a random delay under 2 s, a negative value
     * blocks back.
     */
    int delaySeconds;
    /**
     * Which home page layouts are drawn from, 0 to 3.
     */
    int interstitialStyle;
    /**
     * Keyed by config name, such as interstitial_p.
     */
    Map<String, InterstitialConfig> configs;
    /**
     * Ads by ad type, then by page.
     */
    Map<String, Map<String, List<SelfAdData>>> ads;

    /**
     * Synchronized so that two first calls cannot both parse the file. A failed read leaves
     * instance null, so the next call tries again.
     */
    static synchronized AdConfig getInstance() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(AdConfig.class.getResourceAsStream("ad_data.json"),
                    StandardCharsets.UTF_8)) {
                instance = new Gson().fromJson(reader, AdConfig.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    InterstitialConfig getConfig(String name) {
        return configs.get(name);
    }
}
