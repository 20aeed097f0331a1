// Stand-in for the ad SDK's configuration: holds the channel the game reports.
package com.funza.vnoyj.anq;

public class Cfg {
	public String mChannelID;
}
