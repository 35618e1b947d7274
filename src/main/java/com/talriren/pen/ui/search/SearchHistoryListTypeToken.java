/*
 * Gson type token for ArrayList<String>, keeping the element type at runtime.
 */
package com.talriren.pen.ui.search;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchHistoryListTypeToken extends TypeToken<ArrayList<String>> {
	public SearchHistoryListTypeToken() {}
}
