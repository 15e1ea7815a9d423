package app.ads.view;

/**
 * Repeated posts from onResume are harmless because closing is skipped once the activity is
 * finishing.
 */
class DelayedCloseTask implements Runnable {
    
    final InterstitialPage page;
    
    DelayedCloseTask(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void run() {
        try {
            if (null != page.activity && !page.activity.isFinishing()) {
                page.closeAd();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
