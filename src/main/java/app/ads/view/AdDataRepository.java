/*
 * Looks up AdConfig's ads by type and page and picks one uniformly with a shared Random. Every
 * call reads the config's current map.
 */
package app.ads.view;

import com.dorvalia.one.adboost.model.SelfAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Picks the ads to show from AdConfig's data. Gives null when there is none.
 */
public class AdDataRepository {
    private static final Random random = new Random();

    /**
     * A missing ad type and a missing page both end in null rather than an error.
     */
    static SelfAdData getAd(String adType, String page) {
        Map<String, List<SelfAdData>> byPage = AdConfig.getInstance().ads.get(adType);
        return byPage == null ? null : pick(byPage.get(page));
    }

    /**
     * Any ad of the pages' ad type, whatever its page.
     */
    public static SelfAdData getRandomAd() {
        List<SelfAdData> all = new ArrayList<SelfAdData>();
        Map<String, List<SelfAdData>> byPage = AdConfig.getInstance().ads.get(AppConfig.adType);
        if (byPage != null) {
            // Pages are merged in map order. An ad listed under two pages is counted twice and is
            // picked twice as often.
            for (List<SelfAdData> ads : byPage.values()) {
                all.addAll(ads);
            }
        }
        return pick(all);
    }

    private static SelfAdData pick(List<SelfAdData> ads) {
        return ads == null || ads.isEmpty() ? null : ads.get(random.nextInt(ads.size()));
    }
}
