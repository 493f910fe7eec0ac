/*
 * Holds nu, com, an int state and a list of entries, each with a context string and a time string.
 * All fields are read-only. The nested entry class is static, so it needs no outer instance.
 */
package com.jk.jingkehui.net.entity;

import java.util.List;

public class LogisticsEntity {

	private String nu;
	private String com;
	private int state;
	private List<LogisticsDatas> data;

	public String getNu() {
		return nu;
	}

	public String getCom() {
		return com;
	}

	public int getState() {
		return state;
	}

	public List<LogisticsDatas> getData() {
		return data;
	}

	public static class LogisticsDatas {
		private String context;
		private String time;

		public String getContext() {
			return context;
		}

		public String getTime() {
			return time;
		}
	}
}
