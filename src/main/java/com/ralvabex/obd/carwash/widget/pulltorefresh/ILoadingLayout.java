/*
 * Declares the setters through which a pull-to-refresh loading view's pull, release, refreshing
 * and last-updated labels, its loading drawable and its text typeface are changed.
 */
package com.ralvabex.obd.carwash.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setPullLabel(CharSequence pullLabel);

	void setLoadingDrawable(Drawable imageDrawable);

	void setLastUpdatedLabel(CharSequence label);

	void setTextTypeface(Typeface tf);

}
