package com.ralvabex.obd.activity.interfaces;

/**
 * The newest app version: its version name, what it brings, and where the APK is.
 */
public class UpdateInfo {

	private String version;
	private String description;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
