/*
 * tests Utility's helpers under Robolectric: file copy and read, menu rows built from categories,
 * the manifest version, the date-window check and the static fields it updates, email validation,
 * the OK dialog, the mail chooser intent, view visibility, and choosing a data folder from the
 * storage state.
 */
package com.seltadex.babylondon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.seltadex.babylondon.R;
import com.seltadex.babylondon.activity.CustomPDFViewerActivity;
import com.seltadex.babylondon.model.DrawerItem;
import com.seltadex.babylondon.model.PdfInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	@Rule
	public TemporaryFolder	folder	= new TemporaryFolder();

	private final Context	context	= RuntimeEnvironment.getApplication();

	/**
	 * writes the text into the rule's temporary folder, which JUnit deletes after each test.
	 */
	private File write(String name, String content) throws IOException
	{
		File file = new File(folder.getRoot(), name);
		try (FileWriter writer = new FileWriter(file))
		{
			writer.write(content);
		}
		return file;
	}

	@Test
	public void copyFileCopiesAndLeavesTheSamePathAlone() throws IOException
	{
		File source = write("issue.txt", "issue one");
		File copy = new File(folder.getRoot(), "copy.txt");
		assertTrue(Utility.copyFile(source, copy));
		assertEquals("issue one", Utility.readFromFile(copy.getPath()));

		// a new File object with the source's own path must still give true, and the file's text
		// must stay intact afterwards.
		assertTrue(Utility.copyFile(source, new File(source.getPath())));
		assertEquals("issue one", Utility.readFromFile(source.getPath()));
	}

	@Test
	public void readFromFileReadsWholeFileAndGivesEmptyForMissingFile() throws IOException
	{
		// the whole text comes back, line breaks included, even the final one.
		assertEquals("first\nsecond\n", Utility.readFromFile(write("lines.txt", "first\nsecond\n").getPath()));
		// a missing file gives an empty string, not an exception.
		assertEquals("", Utility.readFromFile(new File(folder.getRoot(), "missing.txt").getPath()));
	}

	@Test
	public void drawerItemPerCategory()
	{
		List<DrawerItem> items = Utility.getRightDrawerListItems(context, OnecomsOfflineDataManagerTest.categories("Fashion", "Travel"));
		assertEquals(2, items.size());
		// every row gets the same category icon, and its name and id are copied from the category.
		assertEquals(R.drawable.side_menu_category_icon, items.get(1).icon);
		assertEquals("Travel", items.get(1).name);
		assertEquals("id-Travel", items.get(1).id);
	}

	@Test
	public void appVersionIsManifestVersionCode()
	{
		// 1 is the versionCode of the manifest used by the test build.
		assertEquals(1, Utility.getAppVersion(context));
	}

	@Test
	public void dateIsBetweenStartAndEndInclusive() throws ParseException
	{
		// a pattern without a time parses to midnight, so a date parsed as the end day equals end
		// exactly.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date start = format.parse("2026-04-01");
		Date end = format.parse("2026-05-01");
		PdfInfo free = issue("free", "1");
		assertTrue(Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-04-15"), free, 0));
		// the end date itself counts as inside the window, and the day before start does not.
		assertTrue(Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-05-01"), free, 0));
		assertFalse(Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-03-31"), free, 0));
	}

	private static PdfInfo issue(String identifier, String isSubscribeOnly)
	{
		PdfInfo pdfInfo = new PdfInfo();
		pdfInfo.setIdentifier(identifier);
		pdfInfo.setIsSubscribeOnly(isSubscribeOnly);
		pdfInfo.setIsSpecialFlag("0");
		pdfInfo.setModifiedDate(identifier + "-modified");
		return pdfInfo;
	}

	@Test
	public void latestPaidIssueBeforeStartIsKept() throws ParseException
	{
		// these static fields keep their values between calls, so the test clears them before the
		// sequence that builds them up.
		Utility.latestModifiedDateCal = null;
		Utility.pdfInforProductIdArray.clear();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date start = format.parse("2026-04-01");
		Date end = format.parse("2026-05-01");
		PdfInfo february = issue("february", "0");

		// four issues in date order with indexes 0 to 3: january and february come before start
		// with flag "0", march comes before start with flag "1", and april falls inside the
		// window.
		Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-01-01"), issue("january", "0"), 0);
		Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-02-01"), february, 1);
		Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-03-01"), issue("march", "1"), 2);
		Utility.compareDatesByCalendarMethods(format, start, end, format.parse("2026-04-15"), issue("april", "0"), 3);

		// the result is february, the latest issue before start with flag "0"; march, though
		// later, has flag "1" and is passed over, and april is inside the window.
		assertEquals(format.parse("2026-02-01"), Utility.latestModifiedDateCal);
		assertEquals(february, Utility.pdfInfoObjectLatestModified);
		assertEquals(1, Utility.indexPositionOfPdfObject);
		// keyed by index with the issue's modifiedDate; only february's entry is left, not
		// january's.
		assertEquals("{1=february-modified}", Utility.pdfInforProductIdArray.toString());
	}

	@Test
	public void isEmailAcceptsOnlyAnAddress()
	{
		assertTrue(Utility.isEmail("reader@example.com"));
		// upper case, a hyphen and several dots in the domain are accepted.
		assertTrue(Utility.isEmail("Reader@Mail.Example-Books.co.uk"));
		assertFalse(Utility.isEmail("reader.example.com"));
		assertFalse(Utility.isEmail(""));
	}

	@Test
	public void alertShowsMessageWithOkButton()
	{
		// a real activity taken through setup, so the dialog has a window to show in.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utility.alert("Issue downloaded", activity);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Issue downloaded", shadowOf(dialog).getMessage().toString());
		// the single button is the neutral one, labelled OK.
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void forgotPasswordEmailOpensMailChooser()
	{
		// the flag is static and shared, so it is reset first to prove that the call is what sets
		// it.
		CustomPDFViewerActivity.isAddDisplayed = false;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utility.sendForgotPasswordEmail(activity, "reader@example.com");

		// Robolectric records the started intent instead of showing a chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		// the address goes into a mailto: data URI, not into an extra.
		assertEquals("mailto:reader@example.com", email.getDataString());
		assertEquals("Baby Magazine - Forgot Password", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(CustomPDFViewerActivity.isAddDisplayed);
	}

	@Test
	public void forgotPasswordLinkGoneForEmptyText()
	{
		TextView link = new TextView(context);
		// the same view is reused, so after being hidden for empty text it must become visible
		// again for non-empty text.
		Utility.forgotPasswordVisibilityFunction(link, "");
		assertEquals(View.GONE, link.getVisibility());
		Utility.forgotPasswordVisibilityFunction(link, "Forgot password?");
		assertEquals(View.VISIBLE, link.getVisibility());
	}

	@Test
	public void customButtonGoneForEmptyUrl()
	{
		TextView button = new TextView(context);
		// the URL, not the label, decides visibility: an empty URL hides the button even when it
		// has a label.
		Utility.handleCustomButtonVisibilityAndText(button, "Subscribe", "");
		assertEquals(View.GONE, button.getVisibility());
		Utility.handleCustomButtonVisibilityAndText(button, "Subscribe", "http://publisher.example/subscribe");
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Subscribe", button.getText().toString());
	}

	@Test
	public void dataFolderOnMountedStorageElseFilesFolder()
	{
		// sets the storage state that Environment reports under Robolectric.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dataFolder = Utility.getDataFolder(context);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "pdfReader/YOUR_APP_ID/pdf/Masthead"), dataFolder);
		// getDataFolder creates the Masthead folder, not just names it.
		assertTrue(dataFolder.isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// when storage is not mounted, the app's internal files folder is used.
		assertEquals(context.getFilesDir(), Utility.getDataFolder(context));
	}
}
