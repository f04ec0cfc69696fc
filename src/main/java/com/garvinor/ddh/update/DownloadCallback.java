/*
 * Hooks that a download reports to: preparation, progress, completion with a message, and a query
 * for cancellation.
 */
package com.garvinor.ddh.update;

public interface DownloadCallback {

	public boolean onCancel();
	public void onDownloadPreare();
	public void onChangeProgress(int progress);
	public  void onCompleted(boolean success,String message);
}
