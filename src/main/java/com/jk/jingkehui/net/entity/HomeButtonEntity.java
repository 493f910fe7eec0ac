/*
 * Holds a home button's icon resource id and name, both set through setters; iconRes is 0 until
 * set.
 */
package com.jk.jingkehui.net.entity;

public class HomeButtonEntity {

	private int iconRes;
	private String name;

	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setName(String name) {
		this.name = name;
	}
}
