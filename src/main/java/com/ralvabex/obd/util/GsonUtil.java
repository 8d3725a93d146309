/*
 * Wraps Gson to turn JSON text into objects or lists and back, creating a new Gson instance on
 * every call.
 */
package com.ralvabex.obd.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonUtil
{

	/**
	 * 将Json格式List<?>转换为对象集合
	 * 
	 * @param respone
	 * @param type
	 * @return
	 */
	public static ArrayList<Object> fromJsonArray(String respone, Type type)
	{
		// A null response yields null instead of being passed to Gson; type should describe a list
		// type that Gson builds as an ArrayList, since the result is returned as one.
		if (respone == null)
			return null;
		// 将Json转换为对象集合
		Gson gson = new Gson();
		return gson.fromJson(respone, type);
	}

	/**
	 * 将Json格式的respone转换为Object
	 * 
	 */
	public static Object fromJson(String respone, Class<?> classParam)
	{
		if (respone == null)
			return null;
		Gson gson = new Gson();
		return gson.fromJson(respone, classParam);
	}

	/**
	 * 将对象列表转化为Json格式
	 * 
	 * @param objects
	 * @return
	 */
	public static String toJsonArray(ArrayList<Object> objects, Type type)
	{
		// 创建Gson实例
		Gson gson = new Gson();
		// 以JSON格式返回
		return gson.toJson(objects, type);
	}

	/**
	 * 将Object转换为Json
	 * 
	 * @param object
	 * @return
	 */
	public static String toJson(Object object, Class<?> classParam)
	{
		Gson gson = new Gson();
		return gson.toJson(object, classParam);
	}
}
