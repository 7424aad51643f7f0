/*
 * Callback interface that receives the raw JSON text once a remote call finishes.
 */
package com.helper.jsoncalls;

public interface GetJSONListener {
	
	public void onRemoteCallComplete(String jsonFromNet);

}
