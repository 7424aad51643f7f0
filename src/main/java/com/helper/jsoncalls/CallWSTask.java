/*
 * Runs JSONHelpers.getJSONfromURL on a background thread and passes its text to the listener in
 * onPostExecute on the main thread, so listeners may touch views directly.
 */
package com.helper.jsoncalls;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Fetches one address off the main thread and hands the text to the listener on the main thread.
 */
public class CallWSTask extends AsyncTask<String, Void, String> {

	private Context context;
	private GetJSONListener listener;

	public CallWSTask(Context context, GetJSONListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... urls) {
		// Only the first address given to execute is fetched.
		return JSONHelpers.getJSONfromURL(urls[0], context);
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onRemoteCallComplete(result);
	}

}
