/*
 * Holds one region. Regions form a tree when a child's parent_id matches another entry's
 * region_id. Every field is a read-only String.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class CityEntity implements Serializable {

	/**
	 * 地区id
	 */
	private String region_id;

	/**
	 * 上级区域id
	 */
	private String parent_id;

	/**
	 * 地区名称
	 */
	private String region_name;

	/**
	 * 地区等级
	 */
	private String region_type;

	/**
	 * 办事处id
	 */
	private String agency_id;

	/**
	 * 省份:province 城市:city 区分:district
	 */
	private String type;

	public String getRegion_id() {
		return region_id;
	}

	/**
	 * Holds the key that links this region to its parent region's region_id.
	 */
	public String getParent_id() {
		return parent_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getRegion_type() {
		return region_type;
	}

	public String getAgency_id() {
		return agency_id;
	}

	/**
	 * The level is text, so compare it with equals, not ==.
	 */
	public String getType() {
		return type;
	}
}
