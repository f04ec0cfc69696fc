package org.apache.cordova;

public final class Manifest {
	public static final class permission {
		/**
		 * Custom permission string that embeds the com.garvinor.ddh package name.
		 */
		public static final String ddh = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.garvinor.ddh";
	}
}
