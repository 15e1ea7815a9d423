/*
 * Confirms the exit in two steps, closing the page first and then the task.
 */
package app.ads.view;

import android.view.View;

/**
 * The exit page's yes button confirms the exit: it closes the page and ends the app's task.
 */
class ExitYesButtonListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    ExitYesButtonListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        // closeAd runs first so that the page's own close steps happen before the task goes away.
        page.closeAd();
        page.activity.finishAndRemoveTask();
    }
    
}
