/*
 * Holds one advertisement's image and its link, both read-only Strings that stay null until set.
 */
package com.jk.jingkehui.net.entity;

public class AdvertisementEntity {

	private String image;
	private String app_link;

	public String getImage() {
		return image;
	}

	/**
	 * Named getLink, but it reads the field app_link.
	 */
	public String getLink() {
		return app_link;
	}

}
