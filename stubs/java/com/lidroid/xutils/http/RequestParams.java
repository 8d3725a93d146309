// Stand-in for xUtils 2 (com.lidroid.xutils.http.RequestParams), which no registry serves.
// It only collects the query-string pairs; the project's LoadHttpUtils reads them back with
// getQueryStringParams() and sends them.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();

	public RequestParams() {
	}

	/**
	 * Adds one name/value pair; a name added twice is sent twice, in the order added.
	 */
	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	/**
	 * The pairs added so far, in the order added.
	 */
	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}
}
