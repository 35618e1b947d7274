/*
 * Holds the result of a spelling-correction request, a single suggested word; result and word stay
 * null when unset.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.rest.response.BaseResponse;

public class SearchSpellingCorrectionResponse extends BaseResponse {

	public static class Response {

		private String word;

		public String getWord() {
			return word;
		}
	}

	private Response result;

	public Response getResult() {
		return result;
	}
}
