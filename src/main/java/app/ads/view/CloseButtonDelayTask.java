/*
 * A delayed runnable that reveals one of the page's two close buttons.
 */
package app.ads.view;

import android.view.View;

/**
 * Shows the close button on the side that closeSide keeps: 1 right, 2 left.
 */
class CloseButtonDelayTask implements Runnable {
    
    final InterstitialPage page;
    
    CloseButtonDelayTask(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void run() {
        // Any value other than 1, not just 2, reveals the left button.
        if (page.closeSide == 1) {
            page.rightCloseButton.setVisibility(View.VISIBLE);
        } else {
            page.leftCloseButton.setVisibility(View.VISIBLE);
        }
    }
}
