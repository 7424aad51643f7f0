/*
 * Mutable holder for one custom ad, holding the image URL to show and where a tap redirects. Both
 * fields stay null until set.
 */
package com.t4t.advertisments;

public class AdsData 
{
	private String adsUrl;
	private String redirectUrl;
	
	public AdsData()
	{
		
		
	}

	public String getAdsUrl() {
		return adsUrl;
	}

	public void setAdsUrl(String adsUrl) {
		this.adsUrl = adsUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	

	
}
