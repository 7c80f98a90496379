package com.lorsalin.fcm;

/**
 * Launch data that HelperActivity records: the extData extra and the deep link's first segment.
 */
public class FCMReportData {
	/**
	 * One instance per process; both values start as "" rather than null.
	 */
	private static final FCMReportData instance = new FCMReportData();
	private String extData = "";
	private String linkExtData = "";

	public static FCMReportData getInstance() {
		return instance;
	}

	public String getExtData() {
		return extData;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public String getLinkExtData() {
		return linkExtData;
	}

	public void setLinkExtData(String linkExtData) {
		this.linkExtData = linkExtData;
	}
}
