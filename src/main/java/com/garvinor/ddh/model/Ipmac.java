/*
 * Serializable holder for a gateway MAC, an IP address and a MAC, all as strings.
 */
package com.garvinor.ddh.model;

import java.io.Serializable;

public class Ipmac implements Serializable{
	public String gw_mac;
	public String ip;
	public String mac;
}
