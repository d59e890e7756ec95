/*
 * Persists a ConfigData as one UTF-8 JSON text file in the app's private files directory. save
 * serialises every field under fixed keys and overwrites the file; load reads the text through
 * readConfigText and StreamUtils and maps keys onto a fresh ConfigData. A missing file, blank text
 * or any failure while parsing yields a default ConfigData, so load never returns null.
 */
package com.renriza.sydara.util.config;

import android.content.Context;

import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/** 应用程序配置数据持久化处理类 */
public final class ConfigStore {
	private static String fileName = "configure.txt";// 文件名

	/**
	 * 从配置文件中加载应用程序配置数据
	 * 
	 * @param context
	 *            上下文
	 * @return 应用程序配置数据
	 */
	public static ConfigData load(Context context) {
		ConfigData configPara = new ConfigData();
		try {
			String jsonStr = readConfigText(context);
			// readConfigText returns null when the file is absent, which isBlank treats as blank,
			// so the defaults stay.
			if (!StringUtils.isBlank(jsonStr)) {
				JSONObject json = new JSONObject(jsonStr);
				// These keys are set without a has check, because a missing key gives an empty
				// string or 0 from JsonUtils, the same values as the defaults.
				configPara.setSid(JsonUtils.getString(json, "sid"));
				configPara.setLoginID(JsonUtils.getString(json, "loginID"));
				if (json.has("nonwifi_play_warn")) configPara.setNonwifiPlayWarn(JsonUtils.getString(json, "nonwifi_play_warn"));
				// The has check keeps the boolean default, because getBoolean returns null for a
				// missing key and unboxing null into the setter throws; a present but non-boolean
				// value still ends in null, and the outer catch then resets everything.
				if (json.has("nonwifi_play_warned")) configPara.setNonwifiPlayWarned(JsonUtils.getBoolean(json, "nonwifi_play_warned"));
				if (json.has("nonwifi_playdownload_enable")) configPara.setNonwifiPlayDownloadEnable(JsonUtils.getBoolean(json, "nonwifi_playdownload_enable"));
				configPara.setVersionNotRemind(JsonUtils.getInt(json, "version_notremind"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A fresh object discards fields already set before the failure, so stored and default
			// values are never mixed.
			configPara = new ConfigData();
		}
		return configPara;
	}

	/**
	 * 将数据保存到配置文件中
	 * 
	 * @param context
	 *            上下文
	 * @param config
	 *            应用程序配置数据
	 * @return 是否保存成功
	 */
	public static boolean save(Context context, ConfigData config) {
		try {
			JSONObject json = new JSONObject();
			json.put("sid", config.getSid());
			json.put("loginID", config.getLoginID());
			json.put("nonwifi_play_warn", config.getNonwifiPlayWarn());
			json.put("nonwifi_play_warned", config.isNonwifiPlayWarned());
			json.put("nonwifi_playdownload_enable", config.isNonwifiPlayDownloadEnable());
			json.put("version_notremind", config.getVersionNotRemind());
			String jsonStr = json.toString();

			File filesDir = context.getFilesDir();
			File configFile = new File(filesDir, fileName);
			// Without append mode the stream truncates, so each save replaces the previous
			// contents.
			FileOutputStream fos = new FileOutputStream(configFile);
			fos.write(jsonStr.getBytes("utf-8"));
			fos.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/** 读取配置文件内容 */
	private static String readConfigText(Context context) {
		String result = null;
		try {
			File filesDir = context.getFilesDir();
			File configFile = new File(filesDir, fileName);
			if (configFile.exists()) {
				FileInputStream fis = new FileInputStream(configFile);
				byte[] bytes = StreamUtils.readStream(fis);
				// If readStream fails it returns null, the String constructor then throws, and the
				// catch leaves result null.
				result = new String(bytes, "utf-8");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
