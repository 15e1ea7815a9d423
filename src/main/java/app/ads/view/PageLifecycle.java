/*
 * A callback contract that mirrors the activity's lifecycle, so a page can be written without
 * subclassing Activity.
 */
package app.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity calls a page hosted in it through these methods. onBackPressed returns true when
 * the activity should go on with its default back handling.
 */
public interface PageLifecycle {

    /**
     * Called before any other method, from the host's onCreate.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean onBackPressed();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
