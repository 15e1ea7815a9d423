/*
 * Hosts a banner inside a RelativeLayout and refreshes it on a timer driven by a Handler that
 * exists only while the view is attached and visible. Attaching, or becoming VISIBLE, creates the
 * Handler and posts loadRunnable at once; detaching, or becoming INVISIBLE, removes pending posts
 * and drops the Handler. Each loadAd call either clears the children and reposts after 5 s when
 * canLoadAd refuses, or looks up the "banner" entry, sizes the view in layoutBanner, hands a new
 * view over through pendingView, and reposts after the delay in seconds configured for "banner".
 */
package com.dorvalia.one.ads.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorvalia.one.a.e;
import com.dorvalia.one.a.z;
import com.dorvalia.one.ads.a.g_2;
import com.dorvalia.one.ads.c_2;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.common.c;
import com.dorvalia.one.ads.common.n;
import com.dorvalia.one.ads.f;
import com.dorvalia.one.plugin.i;

/**
 * 展示banner的视图，可显示在上面或者下面。
 */
public class AdView extends RelativeLayout {
	/**
	 * Set in loadAd just before a task built from this AdView is posted to i.a, and only when the
	 * banner's view is not already the first child.
	 */
	View pendingView;  //需要加载的view。

	private g_2 banner;  //当前显示的Banner

	/**
	 * Rewritten by each layoutBanner call and used there for the translation offsets;
	 * getBannerHeight returns it.
	 */
	private int bannerHeight;  //banner的高度 in pixels

	/**
	 * Compared only with Gravity.BOTTOM and Gravity.TOP; its default of 0 matches neither, so the
	 * n.i 3 and 5 branches of layoutBanner then make no z calls.
	 */
	private int bannerGravity;  //banner所显示的位置

	/**
	 * Non-null only between startRefresh and stopRefresh; loadAd posts through it, so it needs the
	 * view to be in the refreshing state.
	 */
	private Handler handler;  

	private Runnable loadRunnable = new a_2(this);

	/**
	 * Default constructor
	 * @param context
	 * 
	 */
	public AdView(Context context){
		this(context, null);		
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 *            XML Layout attributes
	 */
	public AdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 *            XML Layout attributes
	 * @param defStyle
	 *            Default style ID
	 */
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Initialize
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}

	/**
	 * 设置banner所出现的位置，外部可以通过这个函数来设置到Top，或者bottom。
	 * @param the_gravity Gravity.TOP or Gravity.BOTTOM
	 */
	public void setBannerGravity(int the_gravity) {
		bannerGravity = the_gravity;
	}

	/**
	 * Shows the next available banner and schedules the following refresh.
	 */
	public void loadAd() {
		// When loading is refused, the current banner is removed and a retry is posted after a
		// fixed 5000 ms instead of the configured delay.
		if (!canLoadAd()) {
			removeAllViews();
			handler.postDelayed(loadRunnable, 5 * 1000);
			return;
		}

		try {
			com.dorvalia.one.ads.model.a_2 toShow = c.a().a("banner", null, true);
			if (toShow != null) {
				banner = c_2.b_3.get(toShow.name);

				// If the banner is missing or g() returns false, nothing is shown and the code
				// falls through to the preload request and the normal reschedule.
				if (banner != null && banner.g()) {
					View toShowView = banner.i();
					// A banner without a view only requests a preload and reschedules, so no show
					// is reported.
					if (toShowView == null) {
						c_2.a().a("banner");
						handler.postDelayed(loadRunnable, com.dorvalia.one.adboost.model.a_2.a().c("banner") * 1000);
						return;
					}

					toShow.name = banner.h();
					f.a.a(toShow);

					//Recreate display view:
					layoutBanner(toShowView);
					// Only a view that is not already the first child is handed off, so a refresh
					// that returns the same view posts nothing; layoutBanner still runs every
					// time.
					if (getChildCount() == 0 || getChildAt(0) != toShowView) {
						pendingView = toShowView;
						i.a.post(new b(this));
					}

					f.a.onAdShow(toShow);
				}
			}

			//Try to preload ad:
			c_2.a().a("banner");
		} catch (Exception ex) {
			e.a("AdView loadNextAd e", ex);
		}

		// A configured value of 30 gives a 30000 ms wait; this line also runs after a caught
		// exception, so the refresh cycle keeps going.
		final int delay = com.dorvalia.one.adboost.model.a_2.a().c("banner") * 1000;
		handler.postDelayed(loadRunnable, delay);
	}

	/**
	 * Whether we need call framework to load new ads.
	 * 
	 * @return
	 */
	private boolean canLoadAd() {
		// Refuses when either "banner" check returns true; otherwise the answer comes from
		// c_2.a().d().
		if (com.dorvalia.one.a.c.a("banner", null, null) || f.a("banner", null)) {
			return false;
		}

		return c_2.a().d();
	}
	
	public g_2 getBanner(){
		return banner;
	}

	private void layoutBanner(View view) {
		int width;
		int height;
		// When g_3 is 0 the size is a fixed 320x50 dp, e.g. 960x150 pixels at density 3.0;
		// otherwise the width is the screen width or height depending on n.i, and the height is
		// the view's own unconstrained measured height.
		if (com.dorvalia.one.ads.model.c.a().g_3 == 0) {
			width = (int) (320.0F * AdSize.density);
			height = (int) (50.0F * AdSize.density);
		} else {
			//banner width :
			width = n.i == 0 ? AdSize.getWidthPixels() : AdSize.getHeightPixels();

			int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(measureSpec, measureSpec);
			height = view.getMeasuredHeight();
		}

		// The cast needs the existing LayoutParams to be FrameLayout.LayoutParams; any other
		// non-null type throws ClassCastException.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(width, height);
		}

		params.width = width;
		params.height = height;
		setLayoutParams(params);

		this.bannerHeight = height;

		if (n.i == 0) {
			params.gravity = (bannerGravity | Gravity.CENTER_HORIZONTAL);
		} else {
			params.gravity = (Gravity.CENTER_HORIZONTAL);

			// 横屏时将banner旋转并平移到屏幕边缘
			if (n.i == 3) {
				// Offsets are half the screen dimension minus half the banner height, e.g. a
				// height of 1920 and a banner of 150 give 960 - 75 = 885; BOTTOM and TOP pass the
				// same values to z.d and z.e, and only the sign of the z.c value differs, reversed
				// again under n.i 5.
				if (bannerGravity == Gravity.BOTTOM) {
					z.d(this, AdSize.getHeightPixels()/2-bannerHeight/2);
					z.e(this, 90.0F);
					z.c(this, (-(AdSize.getWidthPixels()/ 2 - bannerHeight/2)));
				} else if (bannerGravity == Gravity.TOP) {
					z.d(this, AdSize.getHeightPixels()/2-bannerHeight/2);
					z.e(this, 90.0F);
					z.c(this,  AdSize.getWidthPixels()/ 2 - bannerHeight/2);
				}
			} else if (n.i == 5) {
				if (bannerGravity == Gravity.BOTTOM) {
					z.d(this, AdSize.getHeightPixels()/2-bannerHeight/2);
					z.e(this, -90.0F);
					z.c(this, AdSize.getWidthPixels() / 2 - bannerHeight/2 );
				} else if (bannerGravity == Gravity.TOP){	
					z.d(this, AdSize.getHeightPixels()/2-bannerHeight/2);
					z.e(this, -90.0F);
					z.c(this, -(AdSize.getWidthPixels()/ 2 - bannerHeight/2));
				}
			}

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels the refresh so no post stays queued after the view leaves the window.
		stopRefresh();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startRefresh();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// GONE matches neither branch, so the refresh state stays as it was.
		if (visibility == View.VISIBLE) {
			startRefresh();
		} else if (visibility == View.INVISIBLE) {
			stopRefresh();
		}
	}

	private void stopRefresh() {  //banner 刷新停止～
		if (handler != null) {
			handler.removeCallbacks(loadRunnable);
			handler = null;
		}
	}

	private void startRefresh() { //banner刷新开始～
		// The null check keeps repeated attach and VISIBLE events from starting a second refresh
		// chain.
		if (handler == null) {
			handler = new Handler();
			handler.post(loadRunnable);
		}
	}

	public int getBannerHeight() {
		return bannerHeight;
	}
}
