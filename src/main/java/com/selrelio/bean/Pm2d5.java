package com.selrelio.bean;

/**
 * Air quality: the current PM2.5 value, its 24 hour value and the quality word.
 */
public class Pm2d5 {
	private String pm2_5;
	private String pm2_5_24h;
	private String quality;

	public String getPm2_5() {
		return pm2_5;
	}

	public String getPm2_5_24h() {
		return pm2_5_24h;
	}

	public String getQuality() {
		return quality;
	}
}
