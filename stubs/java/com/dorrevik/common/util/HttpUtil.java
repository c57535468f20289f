// Stand-in for the Downjoy SDK's HTTP helper (com.dorrevik.common.util.HttpUtil), handing on to
// HttpURLConnection: GET, form POST and text POST, answering the reply body (UTF-8).
package com.dorrevik.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a GET, a POST of a URL-encoded form that skips null values, or a POST of text typed as
 * XML, using one timeout for both connect and read, and returns the body as UTF-8; a non-2xx
 * status throws IOException.
 */
public class HttpUtil {
	private int timeout;

	public void setTimeout(int timeoutMillis) {
		this.timeout = timeoutMillis;
	}

	public String get(String url) throws IOException {
		return send(url, null, null);
	}

	public String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return send(url, "application/x-www-form-urlencoded; charset=UTF-8", form.toString());
	}

	public String post(String url, String body) throws IOException {
		return send(url, "text/xml; charset=UTF-8", body);
	}

	private String send(String url, String contentType, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				} finally {
					out.close();
				}
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					reply.write(buf, 0, n);
				}
				return new String(reply.toByteArray(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
