/*
 * Mutable holder for the settings that ConfigStore saves and loads as JSON: login identity, the
 * non-Wi-Fi playback prompt mode and flags, and a version the user chose not to be reminded about.
 */
package com.renriza.sydara.util.config;

/**
 * 应用程序配置数据类
 */
public final class ConfigData {
	private String loginID = "";// 登录ID
	private String sid = "";// SID
	/**
	 * Any string is accepted; load replaces this default only when nonwifi_play_warn is present.
	 */
	private String nonwifiPlayWarn = "everytime";// 非wifi情况下播放时的提示方式
	private boolean nonwifiPlayWarned = false;// 非wifi情况下播放是否提示过一次了
	private boolean nonwifiPlayDownloadEnable = false;// 是否允许“非wifi情况下播放”时下载文件
	/**
	 * 0 is both the default and what load yields when version_notremind is absent.
	 */
	private int versionNotRemind = 0;// 不再提醒更新的版本
	
	public String getLoginID() {return loginID;}
	public void setVersionNotRemind(int versionNotRemind) {this.versionNotRemind = versionNotRemind;}
	public void setLoginID(String loginID) {this.loginID = loginID;}
	public void setNonwifiPlayDownloadEnable(boolean nonwifiPlayDownloadEnable) {this.nonwifiPlayDownloadEnable = nonwifiPlayDownloadEnable;}
	public int getVersionNotRemind() {return versionNotRemind;}
	public void setNonwifiPlayWarn(String nonwifiPlayWarn) {this.nonwifiPlayWarn = nonwifiPlayWarn;}
	public void setNonwifiPlayWarned(boolean nonwifiPlayWarned) {this.nonwifiPlayWarned = nonwifiPlayWarned;}
	public void setSid(String sid) {this.sid = sid;}
	public boolean isNonwifiPlayDownloadEnable() {return nonwifiPlayDownloadEnable;}
	public boolean isNonwifiPlayWarned() {return nonwifiPlayWarned;}
	public String getNonwifiPlayWarn() {return nonwifiPlayWarn;}
	public String getSid() {return sid;}
}
