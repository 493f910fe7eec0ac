/*
 * Shipping address record; it is Serializable, so it can be put into an Intent or Bundle. Its
 * fields keep the snake_case names of the server's keys.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {

	private String address_id;
	private String consignee;
	private String mobile;
	private String region_name;
	private String address;
	private String zipcode;
	private String country;
	private String province;
	private String city;
	private String district;

	public String getAddress_id() {
		return address_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getAddress() {
		return address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Only the four region fields (country, province, city, district) have setters; the other
	 * fields have none, so this code cannot change them after creation.
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
