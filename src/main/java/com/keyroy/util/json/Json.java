/*
 * Wraps JSON text around one shared Gson. Either constructor fixes the text, and toObject parses
 * it again on every call.
 */
package com.keyroy.util.json;

import com.google.gson.Gson;

/**
 * JSON text of an object, or an object built from JSON text.
 */
public class Json {
	private static final Gson GSON = new Gson();
	private final String text;

	public Json(Object object) {
		text = GSON.toJson(object);
	}

	public Json(String text) {
		this.text = text;
	}

	public <T> T toObject(Class<T> type) {
		return GSON.fromJson(text, type);
	}

	@Override
	public String toString() {
		return text;
	}
}
