/*
 * A serializable ad record, filled from the data file and passed between pages as an intent extra.
 * Its helpers pick art at random.
 */
package com.dorvalia.one.adboost.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One ad of our own: the app it promotes (pkgname), its texts, icon and art. res is the art last
 * shown and page the page it is on.
 */
public class SelfAdData implements Serializable {
    public String pkgname;
    public String res;
    public String page;
    public String title;
    public String ldesc;
    public String icon;
    public String iconurl;
    /**
     * A null list is treated as no art.
     */
    public List<SelfImageInfo> images;

    /**
     * Any of the ad's art, or null without any.
     */
    public SelfImageInfo getRandomImageByExit() {
        return getRandomImageByType(null);
    }

    /**
     * Any of the ad's art of this type (every type for null), or null without such art.
     */
    public SelfImageInfo getRandomImageByType(String type) {
        // Types are compared exactly, so l and L differ. A null image list gives null.
        List<SelfImageInfo> found = new ArrayList<SelfImageInfo>();
        if (images != null) {
            for (SelfImageInfo image : images) {
                if (type == null || type.equals(image.imgtype)) {
                    found.add(image);
                }
            }
        }
        // Each call uses a fresh Random; with two matches, each has even odds.
        return found.isEmpty() ? null : found.get(new Random().nextInt(found.size()));
    }
}
