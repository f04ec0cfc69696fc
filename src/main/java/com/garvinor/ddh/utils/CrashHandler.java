/*
 * A process-wide handler that writes each uncaught exception's stack trace to a file in the app's
 * files directory and then passes the exception on to the default handler that was installed
 * before init. init must run first, because it supplies both the Context and that previous
 * handler.
 */
package com.garvinor.ddh.utils;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;

/**
 * 未捕获异常写入应用文件目录，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	private String mCrashFilePrefix = "crash";

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void setCrashFilePrefix(String prefix) {
		mCrashFilePrefix = prefix;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			PrintWriter writer = new PrintWriter(new File(mContext.getFilesDir(),
					mCrashFilePrefix + "-" + System.currentTimeMillis() + ".log"));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
