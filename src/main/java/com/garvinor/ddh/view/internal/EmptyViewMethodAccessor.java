/*
 * Declares two setters that take the View to show when content is empty.
 */
package com.garvinor.ddh.view.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);
	public void setEmptyViewInternal(View emptyView);

}
