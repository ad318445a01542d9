package com.priterio.leo.core.data;

/**
 * An ad package entry; XmlResponseParser stores AdsNo as email and PackageName as phone.
 */
public class LoginInfo {

	private String email = "";
	private String phone = "";
	private String password = "";
	private String username = "";

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
