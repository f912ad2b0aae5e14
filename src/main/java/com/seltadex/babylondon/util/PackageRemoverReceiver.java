/*
 * Deletes the app's pdfReader/YOUR_APP_ID directory through ResponseParser.deleteDirectory
 * whenever a broadcast arrives; the intent's contents are not checked.
 */
package com.seltadex.babylondon.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PackageRemoverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		File fileOfCurrentApplication = new File("data/data/com.seltadex.babylondon/pdfReader/YOUR_APP_ID/");
		ResponseParser.deleteDirectory(fileOfCurrentApplication);
	}

}
