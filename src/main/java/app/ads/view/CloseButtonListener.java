/*
 * Click listener for the close and no buttons; each tap calls the page's closeAd, which closes the
 * page.
 */
package app.ads.view;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    CloseButtonListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        page.closeAd();
    }
    
}
