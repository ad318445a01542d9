package com.priterio.leo.core.data;

/**
 * A Facebook friend (id, name, picture url) offered for an invitation.
 */
public class LinkInfo {

	private String id = "";
	private String title = "";
	private String url = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
