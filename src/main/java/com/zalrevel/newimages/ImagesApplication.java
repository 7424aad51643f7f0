/*
 * Initializes Parse with the app's id and client key when the process starts, before any activity
 * runs, and registers this device's installation. It also holds a static category list that other
 * classes share.
 */
package com.zalrevel.newimages;

import android.app.Application;

import com.helper.adapters.CategoryDetails;
import com.parse.Parse;
import com.parse.ParseInstallation;

import java.util.ArrayList;

public class ImagesApplication extends Application {

	private String Parse_Application_Id = "YOUR_PARSE_APPLICATION_ID";
	private String Parse_Client_Key = "YOUR_PARSE_CLIENT_KEY";
	public static ArrayList<CategoryDetails> categories;

	@Override
	public void onCreate() {
		super.onCreate();

		// Initialize Parse
		Parse.initialize(this, Parse_Application_Id, Parse_Client_Key);
		// saveInBackground returns immediately, so startup does not wait on the network.
		ParseInstallation.getCurrentInstallation().saveInBackground();

	}

}
