package com.perm.kate.api;

/** Stand-in of a VK user profile (no network). */
public class User {
	public String first_name;
	public String last_name;
	/** 1 female, 2 male, 0 not given. */
	public Integer sex;
	/** D.M.YYYY, or D.M without a year. */
	public String birthdate;
	public String photo_medium_rec;
}
