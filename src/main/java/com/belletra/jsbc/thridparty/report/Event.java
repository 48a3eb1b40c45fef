/*
 * Builds a one-entry HashMap from key to value, the form of event data that Report passes on.
 */
package com.belletra.jsbc.thridparty.report;

import java.util.HashMap;
import java.util.Map;

public class Event {

	public static Map<String, Object> create(String key, String value) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put(key, value);
		return data;
	}
}
