/*
 * Parses JSON from a JsonReader into a given type using one shared Gson instance, which the holder
 * class creates on first use.
 */
package com.lzy.okgo.MyAdd;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class JsonParser {

	private static class GsonHolder {
		private static Gson gson = new Gson();
	}

	private static Gson getGson() {
		return GsonHolder.gson;
	}

	public static <T> T fromJson(JsonReader reader, Type type) {
		return getGson().fromJson(reader, type);
	}


}
