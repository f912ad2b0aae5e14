/*
 * Static helpers for the reader app. They copy and read files, check for and download a magazine's
 * serialized file from the publisher server, and fetch a masthead image in the background. They
 * also test whether a date falls in a range while tracking the most recently modified paid
 * magazine, and provide small UI helpers for drawers, dialogs, email and visibility. Most methods
 * keep no state; compareDatesByCalendarMethods is the exception and accumulates its results across
 * calls in four static fields. Network and file errors are mostly logged and swallowed, so callers
 * see empty strings, false or nothing rather than exceptions.
 */
package com.seltadex.babylondon.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seltadex.babylondon.R;
import com.seltadex.babylondon.activity.CustomPDFViewerActivity;
import com.seltadex.babylondon.model.Category;
import com.seltadex.babylondon.model.DrawerItem;
import com.seltadex.babylondon.model.PdfInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class Utility {
	/**
	 * Base directory for the masthead download path; the pdfReader path appended to it begins with
	 * a slash.
	 */
	static String extStorageDirectory = "/data/data/com.seltadex.babylondon/";
	/**
	 * Returns true after copying, and also when both files resolve to the same absolute path;
	 * IOException from opening, reading or writing propagates to the caller.
	 */
	public static boolean copyFile(final File sourceFile, final File destFile) throws IOException
	{
		// Copying a file onto itself is skipped because opening the FileOutputStream would
		// truncate the source to zero bytes before anything could be read.
		if (sourceFile.getAbsolutePath().equals(destFile.getAbsolutePath()))
		{
			return true;
		}
		else
		{
			try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(destFile))
			{
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop; try-with-resources closes
				// both streams even when a read or write fails.
				while ((len = in.read(buf)) > 0)
				{
					out.write(buf, 0, len);
				}
			}
			return true;
		}

	}
	
	/**
	 * method that will use to read the whole content of a file into a string
	 * 
	 * @param fileName
	 *           name of file to be read
	 */

	public static String readFromFile(String fileName)
	{
		// Stays empty when the file is missing or unreadable, so an error result cannot be told
		// apart from an empty file.
		String ret = "";
		
		try
		{
			InputStream inputStream=new FileInputStream(fileName);

		    if ( inputStream != null ) {
		        // InputStreamReader decodes with the platform default charset.
		        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		        char[] receiveChars = new char[1024];
		        int receiveCount;
		        StringBuilder stringBuilder = new StringBuilder();

		        while ( (receiveCount = bufferedReader.read(receiveChars)) != -1 ) {
		            stringBuilder.append(receiveChars, 0, receiveCount);
		        }

		        inputStream.close();
		        ret = stringBuilder.toString();
		    }
		}
		catch (FileNotFoundException e) {
		    Log.e("readFromFile", "File not found: " + e.toString());
		} catch (IOException e) {
		    Log.e("readFromFile", "Can not read file: " + e.toString());
		}

		return ret;
	}
	
	/**
	 * method that will use to check whether the serialized file exists on the
	 * server
	 * 
	 * @param identifier
	 *           identifier of the magazine whose file we want to check the
	 *           existance of on server
	 */
	public static boolean isFileExistsOnServer(String identifier)
	{
		try
		{
		
		   // The URL is the uploads folder plus the identifier plus apazine.ser, the same URL
		   // DownloadFromUrl fetches. A HEAD request asks only for headers, so no body is
		   // transferred.
		   HttpURLConnection con = (HttpURLConnection) new URL("http://publisher.example/version5/pdf/YOUR_APP_ID/uploads/"+identifier+"apazine.ser").openConnection();
		   // With redirects off, a 301 or 302 comes back as is and counts as absent, since only
		   // 200 yields true.
		   con.setInstanceFollowRedirects(false);
		   con.setRequestMethod("HEAD");
		   if((con.getResponseCode() == HttpURLConnection.HTTP_OK))
		   {
		     return true;
		   }
		   else
		   {
			  return false;
		   }
		}
		catch (Exception e)
		{
			// Any failure, such as no network or an identifier that breaks the URL, is reported as
			// false.
			e.printStackTrace();
			return false;
		}

	}	
	
	/**
	 * Maps each category to a drawer item with the same icon and keeps list order; an empty list
	 * gives an empty result.
	 */
	public static List<DrawerItem> getRightDrawerListItems(Context context,
			ArrayList<Category> arrayList) {
		List<DrawerItem> list = new ArrayList<DrawerItem>();
		for (int i = 0; i < arrayList.size(); i++) {
			Category category = arrayList.get(i);
			list.add(new DrawerItem(R.drawable.side_menu_category_icon,
					category.categoryName,category.categoryID));
		}
		return list;
	}

	public static int getAppVersion(Context appContext) {
		try {
			return appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 is returned when the package manager cannot find this package.
			return 0;
		}
	}
	/**
	 * Shared across calls of compareDatesByCalendarMethods: the latest qualifying modified date,
	 * its PdfInfo and index, and every index with that date mapped to its modified-date string.
	 * Only the later-date branch clears the map, so values from an earlier scan remain until a new
	 * candidate replaces them.
	 */
	static Date latestModifiedDateCal = null;
	static PdfInfo pdfInfoObjectLatestModified = new PdfInfo();
	static int indexPositionOfPdfObject;
	static LinkedHashMap<Integer, String> pdfInforProductIdArray = new LinkedHashMap<Integer, String>();

	/**
	 * Returns whether latestModifiedDateCal lies in the closed range startDateCal to endDateCal,
	 * and separately records the item as a candidate when it is a paid item modified before the
	 * range starts. The parameters latestModifiedDateCal and pdfInfoObjectLatestModified shadow
	 * the static fields, which is why the fields are written as Utility.x.
	 */
	public static Boolean compareDatesByCalendarMethods(
			DateFormat objSDF, Date startDateCal, Date endDateCal,
			Date latestModifiedDateCal, PdfInfo pdfInfoObjectLatestModified,
			int i) {
		
		Boolean bDate = false;

		
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		Calendar objDate = Calendar.getInstance();
		
		startDate.setTime(startDateCal);
		endDate.setTime(endDateCal);
		objDate.setTime(latestModifiedDateCal);
		
		Boolean isBetween;
		// Inclusive range test with start 1 March and end 31 March: 15 March passes the first
		// check, 1 April fails both equality checks and gives false, and exactly 31 March reaches
		// the last branch and gives true.
		if (objDate.before(endDate) && objDate.after(startDate)) {
			Log.d("#final isBetween restult Date = 2",bDate+"");
			isBetween=true;
		}else if(!objDate.equals(startDate)&&!objDate.equals(endDate) ){
			isBetween=false;
			Log.d("#final isBetween restult Date = 3",isBetween+"");
		}else{
			isBetween=true;
			Log.d("#final isBetween restult Date = 1",isBetween+"");
		}

		// Items with an empty identifier, or with a subscribe-only or special flag other than "0",
		// are never recorded; only the range result is returned for them.
		if ((pdfInfoObjectLatestModified.getIdentifier().equals(""))
				|| !(pdfInfoObjectLatestModified.getIsSubscribeOnly()
						.equals("0"))
				|| !(pdfInfoObjectLatestModified.getIsSpecialFlag()
						.equals("0"))) {
			Log.i("Magazine identifer is empty", "Magazine is free");
		} else {
			// Only items modified strictly before the range start are tracked; items inside or
			// after the range leave the static state unchanged.
			if (latestModifiedDateCal.before(startDateCal)) {
				// The first candidate seen since the class loaded seeds the date, item, index and
				// map.
				if (Utility.latestModifiedDateCal == null) {
					Utility.latestModifiedDateCal = latestModifiedDateCal;
					Utility.pdfInfoObjectLatestModified = pdfInfoObjectLatestModified;
					Utility.indexPositionOfPdfObject = i;
					
					pdfInforProductIdArray.put(i,
							pdfInfoObjectLatestModified.getModifiedDate());

				} else {
					if (startDateCal.before(latestModifiedDateCal)) {

					} else if (latestModifiedDateCal
							.after(Utility.latestModifiedDateCal)) {

						// A later candidate date replaces the stored one and clears the map, so
						// the map keeps only the indices that share the newest pre-range date.
						Utility.latestModifiedDateCal = latestModifiedDateCal;
						Utility.pdfInfoObjectLatestModified = pdfInfoObjectLatestModified;
						pdfInforProductIdArray.clear();
						
						pdfInforProductIdArray.put(i,
								pdfInfoObjectLatestModified.getModifiedDate());
						Utility.indexPositionOfPdfObject = i;
					} else if (latestModifiedDateCal
							.equals(Utility.latestModifiedDateCal)) {
						// Equal dates add to the map instead of replacing it. Example with start
						// 15 January: i=0 on 5 Jan seeds the state, i=1 on 10 Jan clears and
						// stores {1}, i=2 on 10 Jan gives {1, 2}, and the index ends at 2. An
						// earlier date matches no branch and is ignored.
						Utility.latestModifiedDateCal = latestModifiedDateCal;
						Utility.pdfInfoObjectLatestModified = pdfInfoObjectLatestModified;
						pdfInforProductIdArray.put(i,
								pdfInfoObjectLatestModified.getModifiedDate());
						
						Utility.indexPositionOfPdfObject = i;
						
					}
					
				}
				
			}
		}	
		return isBetween;

	}
	
	/**
	 * method that will use to download the serialized file of a magazine from
	 * the server
	 * 
	 * @param identifier
	 *           identifier of the magazine whose file is downloaded
	 */
	public static void DownloadFromUrl(String identifier)
	{

		try
		{
			// Same directory string that PackageRemoverReceiver deletes.
			File rootDir = new File("data/data/com.seltadex.babylondon/pdfReader/YOUR_APP_ID/");
			if (!rootDir.exists())
			{
				rootDir.mkdirs();
			}

			URL url = new URL("http://publisher.example/version5/pdf/YOUR_APP_ID/uploads/"+identifier+"apazine.ser");
			// Every identifier is saved under the single name apazine.ser, so each download
			// replaces the previous one.
			File file = new File(rootDir, "apazine.ser");

			/* Open a connection to that URL. */
			URLConnection ucon = url.openConnection();

			/*
			 * Define InputStreams to read from the URLConnection.
			 */
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/*
			 * Read bytes to the Buffer until there is nothing more to read(-1).
			 */
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			// The whole body is gathered in memory, with the buffer growing past its first 5000
			// bytes as needed, before the output file is opened, so a failed transfer leaves any
			// earlier apazine.ser untouched.
			while ((current = bis.read()) != -1)
			{
				baf.append((byte) current);
			}
			bis.close();

			/* Write the bytes read to the file. */
			try (FileOutputStream fos = new FileOutputStream(file))
			{
				fos.write(baf.toByteArray());
				fos.flush();
			}

		}
		catch (IOException e)
		{
			// Errors are only logged; the method returns normally whether or not the file was
			// written.
			Log.d("DownloadManager", "Error: " + e);
		}
	}

	/**
	 * Background task that fetches one fixed masthead image and saves it as masthead.png; the
	 * execute arguments are ignored and nothing is passed to onPostExecute.
	 */
	public static class DownloadMastheadLogo extends AsyncTask<Object, Void, Void>
	{

		HttpURLConnection		connection;
		PdfInfo						pdfInfo;

		
		@Override
		protected Void doInBackground(Object... params)
		{
			
			try
			{
				// The URL has no per-call parts, so every run downloads and overwrites the same
				// image.
				URL url = new URL("http://publisher.example/version5/" + "//mastheadImages/YOUR_APP_ID/ipad/masthead.png");
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.connect();
			}
			catch (MalformedURLException e)
			{
				CustomPDFViewerActivity.LOG.debug("MalformedException occour downloading Thumbnail image for preview");
			}
			catch (IOException e)
			{
				CustomPDFViewerActivity.LOG.debug("IOException occour downloading Thumbnail image for preview");
			}
			// The folder is created before the file is opened, so FileOutputStream does not fail
			// with FileNotFoundException on a missing directory.
			String mastheadDirectoryLocn = Utility.extStorageDirectory + "/pdfReader/YOUR_APP_ID/pdf/Masthead/";
			File folder = new File(mastheadDirectoryLocn);
			if (!folder.exists())
			{
				folder.mkdirs();
			}
			File mastheadImageFile = new File(folder, "masthead.png");
			// The response body is read here and copied in 1024-byte chunks until read returns -1;
			// both streams close on exit.
			try (InputStream inputStream = connection.getInputStream(); FileOutputStream output = new FileOutputStream(mastheadImageFile))
			{

				byte[] buffer = new byte[1024];

				while (true)
				{
					int readBytes = inputStream.read(buffer);
					if (readBytes == -1)
						break;
					output.write(buffer, 0, readBytes);
				}

			}
			catch (FileNotFoundException e)
			{
				CustomPDFViewerActivity.LOG.debug("FileNotFoundException occour while saving the masthead image after downloading it");
			}
			catch (IOException e)
			{
				CustomPDFViewerActivity.LOG.debug("IOException occour while saving the masthead image after downloading it");
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
		}

	}
	
	public static boolean isEmail(String email) 
    {
		if(email.length()>0 && email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.+)+[a-zA-Z]+"))
				{
	      return true;
				}
		else
		{
			return false;
		}

    }
	  public static void alert(String message, Context ctx)
	    {
	        AlertDialog.Builder bld =
	            new AlertDialog.Builder(ctx);
	        bld.setMessage(message);
	        // With a null listener, pressing OK only dismisses the dialog.
	        bld.setNeutralButton("OK", null);
	        Log.d("Utility.java", "Showing alert dialog: " + message);
	        bld.create().show();
	    }
	  
	  /**
	 * Opens a mail chooser addressed to the emailId
	 * 
	 * @param mContext
	 * @param emailId
	 */
		public static void sendForgotPasswordEmail(Context mContext,String emailId)
		{
			// The preferences helper gets the context before its instance is fetched.
			OneComAppPrefs.setContext(mContext);
			OneComAppPrefs.getSingleInstance();

			String rawUri = "mailto:";

			String emailSubject = "Baby Magazine - Forgot Password";

			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

			CustomPDFViewerActivity.isAddDisplayed = true;

			emailIntent.setType("text/plain");
			emailIntent.setData(Uri.parse(rawUri + emailId));
			// FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity context, such as the
			// application context.
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String pushTokenKey = "pushToken";
			String PUSH_NOTIFICATION = "PushToken";

			SharedPreferences sharedPreferences = mContext
					.getSharedPreferences(PUSH_NOTIFICATION,
							Context.MODE_PRIVATE);

			sharedPreferences.getString(pushTokenKey, "");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			mContext.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		}
		
		public static void forgotPasswordVisibilityFunction(TextView forgotPasswordTxtView,String forgotPasswordText){
			// isEmpty does not trim, so text made only of spaces still shows the view.
			if(forgotPasswordText.isEmpty()){
				forgotPasswordTxtView.setVisibility(View.GONE);
			}
			else{
				forgotPasswordTxtView.setVisibility(View.VISIBLE);
			}
		}
		public static void handleCustomButtonVisibilityAndText(TextView customBtnText,String customBtnTextString, String customBtnTextUrl){
			
			// Visibility follows the URL, not the label: an empty URL hides the button even when a
			// label is given, and the label is set only when the button is shown.
			if(customBtnTextUrl.isEmpty()){
				customBtnText.setVisibility(View.GONE);
			}
			else{
				customBtnText.setVisibility(View.VISIBLE);
				customBtnText.setText(customBtnTextString);
			}
		}
		public static File getDataFolder(Context context)
		{
			File dataDir = null;

			// The external path, pdfReader/YOUR_APP_ID/pdf/Masthead under the external root,
			// matches the layout DownloadMastheadLogo writes under internal storage.
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED))
			{
				dataDir = new File(
						android.os.Environment.getExternalStorageDirectory(),"/pdfReader/YOUR_APP_ID/pdf/Masthead/");
				if (!dataDir.isDirectory())
					dataDir.mkdirs();
				
			}

			// fall back to internal storage when external storage is unusable
			if (dataDir == null || !(dataDir.isDirectory()))
				dataDir = context.getFilesDir();

			return dataDir;
		}
}
