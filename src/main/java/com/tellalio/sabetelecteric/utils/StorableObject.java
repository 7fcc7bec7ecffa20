package com.tellalio.sabetelecteric.utils;

/**
 * this class is used mainly for transferring information between activities.
 * for example a list of current products on products version is not exactly
 * conveyed to gallery version
 */
public class StorableObject {

	private static Object object;

	public static Object getObject() {
		return object;
	}

	public static void setObject(Object object) {
		StorableObject.object = object;
	}
}
