/*
 * Plain holder for an application's id, name, description, URL, icon URL and logo URL, each with a
 * getter and a setter. No field has an initializer, so each getter returns null until its setter
 * runs, and the setters store values unchanged.
 */
package com.priterio.leo.core.data;

/**
 * Facebook Game data
 *
 */
public class PAFBApplicationData {
	
	private String id;
	private String name;
	private String desc;
	private String url;
	private String iconUrl;
	private String logoUrl;

	public String getDesc() {
		return desc;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
}
