/*
 * Standalone program that resolves a host name to all its addresses and probes each until one is
 * reachable.
 */
package com.garvinor.ddh.wxapi;

import java.net.InetAddress;

public class Test {

	public static void main(String[] args) {
		try {
			InetAddress[] inetAddrs = InetAddress.getAllByName("www.baidu.com");
			// Stop at the first reachable address
			for (InetAddress adds : inetAddrs) {
				// The timeout is in milliseconds, so each address gets up to two seconds.
				boolean status = adds.isReachable(2000);
				if (status) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
