/*
 * An activity shell whose whole behaviour lives in one InterstitialPage, reached only through
 * PageLifecycle. Each callback runs the framework's super first and then the page's matching
 * method, so the page always finds the activity already in that state.
 */
package app.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts an InterstitialPage and hands it every lifecycle call. Opened with the extras page,
 * unique_id, show_ad, icon_show and icon_data.
 */
public class InterstitialActivity extends Activity {

    /**
     * There is one page per activity instance, so a recreated activity gets a new page that has to
     * rebuild itself from the saved bundle.
     */
    private final PageLifecycle page = new InterstitialPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the page's onCreate, so anything the page broadcasts during creation already
        // has a context.
        AppContext.context = getApplicationContext();
        page.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        page.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        page.onStop();
    }

    @Override
    public void onBackPressed() {
        // A false return swallows the press; this is how a page delays or blocks back.
        if (page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        page.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }
}
