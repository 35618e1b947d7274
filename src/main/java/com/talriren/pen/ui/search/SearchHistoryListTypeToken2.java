/*
 * Gson type token for ArrayList<String>, same type as SearchHistoryListTypeToken.
 */
package com.talriren.pen.ui.search;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchHistoryListTypeToken2 extends TypeToken<ArrayList<String>> {
	public SearchHistoryListTypeToken2() {}
}
