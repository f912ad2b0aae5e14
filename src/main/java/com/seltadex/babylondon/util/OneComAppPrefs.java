/*
 * lazily builds one shared wrapper around the private preferences file "OneComAppPrefs".
 * setContext must be called before the first getSingleInstance, because the instance is built from
 * the context stored then, and a later setContext does not rebuild it.
 */
package com.seltadex.babylondon.util;

import android.content.Context;
import android.content.SharedPreferences;

/** the app's preferences, one instance built on the context set */
public class OneComAppPrefs
{
	private static Context				context;

	private static OneComAppPrefs		singleInstance;

	private final SharedPreferences	preferences;

	private OneComAppPrefs(Context context)
	{
		preferences = context.getSharedPreferences("OneComAppPrefs", Context.MODE_PRIVATE);
	}

	public static void setContext(Context context)
	{
		OneComAppPrefs.context = context;
	}

	public static OneComAppPrefs getSingleInstance()
	{
		if (singleInstance == null)
		{
			singleInstance = new OneComAppPrefs(context);
		}
		return singleInstance;
	}
}
