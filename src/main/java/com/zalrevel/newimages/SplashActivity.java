/*
 * First screen. When online it fetches CATEGORIES_URL through CallWSTask, stores the parsed list
 * in the static ImagesApplication.categories that the other screens read, and then replaces itself
 * with CategoriesActivity. Offline it only shows a message and stays.
 */
package com.zalrevel.newimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.helper.jsoncalls.CallWSTask;
import com.helper.jsoncalls.GetJSONListener;
import com.helper.jsoncalls.ResponseParser;
import com.t4t.advertisments.ApplicationConstants;
import com.t4t.advertisments.GeneralHelpers;

/**
 * Loads the categories into ImagesApplication.categories, then opens the categories screen.
 */
public class SplashActivity extends Activity implements GetJSONListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		// Offline no fetch starts and nothing retries, so the screen stays on the message.
		if (GeneralHelpers.isOnline(this))
			new CallWSTask(this, this).execute(ApplicationConstants.CATEGORIES_URL);
		else
			((TextView) findViewById(R.id.textViewMessage))
					.setText(ApplicationConstants.NO_INTERNET_CONNECTION_MESSAGE);
	}

	@Override
	public void onRemoteCallComplete(String jsonFromNet) {
		// A failed fetch gives an empty string, which parses to an empty list, so the categories
		// screen still opens, just with no rows.
		ImagesApplication.categories = new ResponseParser()
				.parseCategoriesJson(jsonFromNet);
		startActivity(new Intent(this, CategoriesActivity.class));
		// Finishing here keeps Back on the categories screen from returning to the splash.
		finish();
	}

}
