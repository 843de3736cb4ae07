/*
 * Wraps one JSON reply, reading its Code, Message and Result fields once at construction so the
 * status checks below are plain string comparisons. Result is kept as text and re-parsed into a
 * new JSONObject on each getInt, getLong, getString, getDouble or toJSONObject call.
 */
package com.sylarix.module.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	private JSONObject data;
	private String code = "";
	private String message = "";
	private String result = "";
	
	public ApiResponse(JSONObject dataObj) {
		data = dataObj;
		// optString gives an empty string for a missing field, so a reply without Code is never a
		// success.
		code = optString2("Code");
		message = optString2("Message");
		result = optString2("Result");
	}
	
	public int getTotal() {
		try {
			// Returns 0 when Result is not a JSON object, for example when it is empty, because
			// the parse throws and is caught here.
			return getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public JSONObject getData() {
		return data;
	}
	
	public String getResult() {
		return result;
	}
	
	/**
	 * 数据是否加载成功.
	 */
	public boolean isSuccess(){
		return "000".equals(code);
	}
	
	/**
	 * 四位且以49开头的code.
	 */
	public boolean isCode49(){
		// For example, "4901" matches, but "490" and "49012" do not.
		return code.length()==4 && code.startsWith("49");
	}
	
	public boolean isCode666(){
		return "666".equals(code);
	}
	
	public boolean isCode1314(){
		return "1314".equals(code);
	}
	
	public boolean isCode1315(){
		return "1315".equals(code);
	}
	
	public boolean isCode001() {
		return "001".equals(code);
	}
	
	/**
	 * 服务器错误.
	 */
	public boolean isServerError() {
		return message != null?message.contains("后台服务异常，错误日志记录ID"):false;
	}
	
	/**
	 * 是否需要获取新的token.
	 */
	public boolean isNewUserToken() {
		return "888".equals(code);
	}
	
	/**
	 * 提示信息.
	 */
	public String getMessage(){
		return message;
	}
	
	/**
	 * 数据code.
	 */
	public String getCode() {
		return code;
	}
	
	public String optString2(String name) {
		return data.optString(name);
	}

	public JSONArray optJSONArray(String name) {
		return data.optJSONArray(name);
	}
	
	public JSONObject optJSONObject(String name) {
		return data.optJSONObject(name);
	}
	
	public JSONObject toJSONObject() throws JSONException {
		return new JSONObject(result);
	}
	
	public int getInt(String name) throws JSONException {
		// A missing or non-numeric key gives 0. Only a Result that is not a JSON object throws.
		return new JSONObject(result).optInt(name);
	}
	
	public long getLong(String name) throws JSONException {
		return new JSONObject(result).optLong(name);
	}
	
	public String getString(String name) throws JSONException {
		return new JSONObject(result).optString(name);
	}
	
	public double getDouble(String name) throws JSONException {
		return new JSONObject(result).optDouble(name);
	}
}
