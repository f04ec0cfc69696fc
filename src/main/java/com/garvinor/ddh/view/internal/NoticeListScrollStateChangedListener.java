/*
 * Callback that receives a list's new scroll state as an int.
 */
package com.garvinor.ddh.view.internal;

public interface NoticeListScrollStateChangedListener {
	public void changedListener(int scrollState);
}
