/*
 * Chat user type that lower-cases the username before passing it to EaseUser.
 */
package com.brivovel.minle.model;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

	public RobotUser(String username) {
		super(username.toLowerCase());
	}

}
