/*
 * Builds the server's image and stats addresses once, when the class loads, so a property set
 * afterwards changes nothing.
 */
package app.ads.view;

/**
 * Addresses on the ad server. The server is a setting, the system property adserver.url.
 */
class AdUrls {
    static final String SERVER = System.getProperty("adserver.url", "http://127.0.0.1:8067");
    static final String IMAGE_BASE = buildUrl(SERVER, "img");
    static final String STATS = buildUrl(SERVER, "stats");

    /**
     * Joins base and path with one slash.
     */
    static String buildUrl(String base, String path) {
        // Example: base a// and path /img give a/img.
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
