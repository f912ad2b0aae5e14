package com.seltadex.babylondon.activity;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the app's reader screen; only the members that the util package uses are
 * here, its screen is not part of these sources
 */
public class CustomPDFViewerActivity extends Activity
{
	/** the app's log, written through the logging config logback.xml */
	public static Logger	LOG				= LoggerFactory.getLogger(CustomPDFViewerActivity.class);

	/** set while another screen (such as the mail chooser) is shown over the reader */
	public static boolean	isAddDisplayed;
}
