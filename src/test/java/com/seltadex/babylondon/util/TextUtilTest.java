/*
 * checks TextUtil's string helpers on real views under Robolectric. isNull treats null and
 * whitespace-only text alike, getText trims an EditText's text, and setText trims plain text,
 * renders HTML with its styling, and leaves the view empty for blank input.
 */
package com.seltadex.babylondon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest
{
	private final Context	context	= RuntimeEnvironment.getApplication();

	@Test
	public void isNullForNullAndBlank()
	{
		assertTrue(TextUtil.isNull(null));
		assertTrue(TextUtil.isNull("  "));
		assertFalse(TextUtil.isNull("issue"));
	}

	@Test
	public void getTextIsTrimmed()
	{
		EditText editText = new EditText(context);
		editText.setText("  reader@example.com ");
		assertEquals("reader@example.com", TextUtil.getText(editText));
	}

	@Test
	public void setTextEmptyHtmlOrPlain()
	{
		TextView textView = new TextView(context);
		// the same view is reused across calls, so each setText must replace the earlier text and
		// not append to it.
		TextUtil.setText(context, textView, "  ", false);
		assertEquals("", textView.getText().toString());

		TextUtil.setText(context, textView, "<b>New</b> issue", true);
		assertEquals("New issue", textView.getText().toString());
		// the bold tag must become a StyleSpan over characters 0 to 3, "New", which shows the text
		// was parsed as HTML and not just stripped of its tags.
		assertEquals(1, ((Spanned) textView.getText()).getSpans(0, 3, StyleSpan.class).length);

		TextUtil.setText(context, textView, " plain issue ", false);
		assertEquals("plain issue", textView.getText().toString());
	}
}
