package com.renriza.sydara.util;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON类型数据处理类 */
public final class JsonUtils {
	/**
	 * 获取json对象中指定名称的字符串值
	 * 
	 * @param json
	 *            json对象
	 * @param name
	 *            字符串名称
	 */
	public static String getString(JSONObject json, String name) {
		// A missing key gives an empty string, not null.
		String value = "";
		try {
			if (json.has(name)) value = json.getString(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * 获取json对象中指定名称的整型值
	 * 
	 * @param json
	 *            json对象
	 * @param name
	 *            整型值名称
	 */
	public static int getInt(JSONObject json, String name) {
		// A missing or non-numeric key gives 0.
		int value = 0;
		try {
			if (json.has(name)) value = json.getInt(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * 获取json对象中指定名称的布尔类型值
	 * 
	 * @param json
	 *            json对象
	 * @param name
	 *            布尔值名称
	 */
	public static Boolean getBoolean(JSONObject json, String name) {
		// A missing or unparsable key gives null, so callers unboxing it can throw.
		Boolean value = null;
		try {
			if (json.has(name)) value = json.getBoolean(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
}
