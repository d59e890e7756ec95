package com.renriza.sydara.model;

/**
 * 账户信息
 * 
 */
final class AccountInfo {

	String studentNo;
	String password;
	int role;

	final AppUpdater host;

	public AccountInfo(AppUpdater appUpdater, String studentNo, String password,
			int role) {
		this.host = appUpdater;
		this.studentNo = studentNo;
		this.password = password;
		this.role = role;
	}

}
