/*
 * Mutable picture record: a file path, a selected flag and an int index, all changed through
 * setters; ImageDirEntity holds lists of these.
 */
package com.jk.jingkehui.net.entity;

public class PictureEntity {

	private String path;
	private boolean select;
	private int index;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
