package com.ralvabex.obd.carwash.widget.pulltorefresh.internal;

import android.view.View;

/**
 * Allows an AdapterView to indicate that it can accept an empty View to be
 * displayed, when the Adapter assigned to the AdapterView is empty.
 * <p/>
 * In certain situations you shouldn't set a empty View directly on your
 * AdapterView such as if you have a ListFragment. So by implementing this
 * interface on your AdapterView, Android-PullToRefresh able to set empty Views
 * correctly.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the AdapterView's <code>setEmptyView()</code> method with the
	 * newEmptyView View.
	 * 
	 * @param newEmptyView
	 *            - Empty View to set.
	 */
	void setEmptyView(View newEmptyView);

	/**
	 * This should call <code>AdapterView.setEmptyView(View newEmptyView)</code>
	 * directly, rather than any overridden method.
	 * <p/>
	 * It is needed so Android-PullToRefresh can override the call to
	 * <code>setEmptyView</code> to notify the View of the new empty View, and
	 * the View needs to be able to correctly call 'setEmptyView' without a loop
	 * occurring.
	 * 
	 * @param newEmptyView
	 *            - Empty View to set.
	 */
	void setEmptyViewInternal(View newEmptyView);
}
