/*
 * Carries a response code and message. Nothing here assigns them, so both getters return null
 * until something else fills them.
 */
package com.talriren.pen.rest.response;

public class BaseResponse {

	private String code, message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
