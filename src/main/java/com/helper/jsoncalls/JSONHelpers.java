/*
 * A single static helper that CallWSTask uses to read a whole response body into memory as UTF-8
 * text.
 */
package com.helper.jsoncalls;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONHelpers {

	/**
	 * Fetches the address and returns the body as text. Any failure gives an empty string, which
	 * the parsers turn into empty results.
	 */
	public static String getJSONfromURL(String url, Context context) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			// For an error status this call throws, which ends in the catch and gives the empty
			// string.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
