/*
 * Groups PictureEntity items under a name and a first image path, and reports how many it holds.
 */
package com.jk.jingkehui.net.entity;

import java.util.List;

public class ImageDirEntity {

	private String name;
	private String firstImagePath;
	private List<PictureEntity> list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public List<PictureEntity> getList() {
		return list;
	}

	public void setList(List<PictureEntity> list) {
		this.list = list;
	}

	/**
	 * Needs setList first: while the list is still null this throws NullPointerException; an empty
	 * list gives 0.
	 */
	public int getImageCount() {
		return list.size();
	}
}
