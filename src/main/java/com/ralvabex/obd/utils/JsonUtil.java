/*
 * Thin static wrappers over fastjson's JSON that parse text into a generic JSONObject, a typed
 * object or a typed list, with no extra handling of bad input.
 */
package com.ralvabex.obd.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * json解析（fastjson）
 */
public class JsonUtil {

	public static JSONObject parseObject(String text) {
		return JSON.parseObject(text);
	}

	public static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public static <T> List<T> parseArray(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}
}
