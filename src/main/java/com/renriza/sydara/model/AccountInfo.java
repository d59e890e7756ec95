/*
 * Holds one account's student number, password and numeric id, together with the AppUpdater passed
 * in at construction.
 */
package com.renriza.sydara.model;

/**
 * 账户信息
 * 
 */
final class AccountInfo {

	String studentNo;
	String password;
	int id;

	final AppUpdater host;

	public AccountInfo(AppUpdater appUpdater, String studentNo, String password,
			int id) {
		this.host = appUpdater;
		this.studentNo = studentNo;
		this.password = password;
		this.id = id;
	}

}
