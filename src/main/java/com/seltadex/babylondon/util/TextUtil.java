/*
 * Blank-aware text helpers for Android views: isNull treats null, empty and whitespace-only
 * strings as blank, and setText uses it to clear a TextView, render HTML, or show trimmed plain
 * text.
 */
package com.seltadex.babylondon.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

public class TextUtil
{

	public static boolean isNull(String str)
	{
		if (str == null || str.trim().length() <= 0)
			return true;
		else
			return false;
	}
	
	public static String getText(EditText edtTxt)
	{
		return edtTxt.getText().toString().trim();
	}
	
	public static void setText(Context ctx, TextView txtView, String text, boolean isHtmlText)
	{
		if (isNull(text))
		{
			txtView.setText("");
		}
		else if(isHtmlText){
			txtView.setText(Html.fromHtml(text));
			// OR-ing keeps the view's existing paint flags and adds subpixel positioning.
			txtView.setPaintFlags(txtView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		else
		{
			txtView.setText(text.trim());
			txtView.setPaintFlags(txtView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}

	}
}
