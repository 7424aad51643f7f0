/*
 * Shared static settings for the app: ad switches, ad unit IDs, user-facing message texts, and
 * store and web service URLs.
 */
package com.t4t.advertisments;

public class ApplicationConstants {

	/**
	 * These flags and the non-final strings can be reassigned at runtime by any code, and every
	 * reader sees the change.
	 */
	public static boolean isAdsEnabled = true;
	public static boolean isAdmobEnabled = true;
	public static String Admob_BANNER_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String Admob_FLLPAGE_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	/**
	 * Dialog texts are padded with leading and trailing newlines so they sit apart from the dialog
	 * edges.
	 */
	public static final CharSequence NO_INTERNET_CONNECTION_MESSAGE = "\n"
			+ "لا يوجد إتصال إنترنت.." + "\n";
	public static final CharSequence EXIT_POPUP_TITLE = "إغلاق التطبيق";
	public static final String EXIT_POPUP_MESSAGE = "\n"
			+ "هل تريد إغلاق التطبيق؟" + "\n";
	public static final CharSequence SOMETHING_WENT_WRONG_MESSAGE = "\nOoops!\n\nSomething went wrong :(\n\nPlease try after sometime.\n";
	

	
	public static String Rate_Us_TEXT = "\n"+"نحن نسعى للأفضل دائماً .. فضلاً شاركنا تقييمك للتطبيق"+ "\n" ;
	public static final String SHARE_TEXT = "Checkout this Application!\n" ;
	
	public static String Rate_Us_MARKET_URL =  "https://play.google.com/store/apps/details?id=com.example.newimages";
	public static String More_Apps_MARKET_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	/**
	 * The cross-promotion URL starts as null, so any code that reads it must handle its absence.
	 */
	public static String More_Apps_CROSS_PROMO_URL = null;
	/**
	 * Web service endpoints for category data and for custom ads, both on the same host and path.
	 */
	public static final String CATEGORIES_URL = "http://203.0.113.10/tweetpicar/ws/main.php";
	public static final String CUSTOM_ADS_URL = "http://203.0.113.10/tweetpicar/ws/ads.php";
	
	
}
