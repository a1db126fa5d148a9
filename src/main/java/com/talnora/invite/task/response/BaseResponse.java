/*
 * Two string fields, set once by either constructor. The JSON constructor uses optString, so a
 * missing field reads as empty.
 */
package com.talnora.invite.task.response;

import org.json.JSONObject;

/** The code and message that every answer of the invite server carries; "1000" is success. */
public class BaseResponse {

	private String code;
	private String message;

	public BaseResponse(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public BaseResponse(JSONObject json) {
		this(json.optString("code"), json.optString("message"));
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
