/*
 * tests Utility's network code against a local PublisherServer that serves a temporary folder.
 * Each test first writes a file at the path the app should request, and the JVM's http proxy
 * properties send the app's plain http requests to that server. It covers checking that an issue
 * file exists, downloading it into the app folder, and keeping a saved masthead logo when the
 * server is gone.
 */
package com.seltadex.babylondon.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class UtilityDownloadTest
{
	/**
	 * holds a zero byte and bytes above 127, so a download that changes any byte fails the array
	 * compare.
	 */
	private static final byte[]	CONTENT	= { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xFF };

	@Rule
	public TemporaryFolder			served	= new TemporaryFolder();

	private HttpServer				server;

	private final File				masthead	= new File(Utility.extStorageDirectory + "/pdfReader/YOUR_APP_ID/pdf/Masthead/masthead.png");

	@Before
	public void startPublisher() throws Exception
	{
		// the server is started on port 0 to get a free port, which is then read back for the
		// proxy setting.
		server = PublisherServer.start(served.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		masthead.delete();
	}

	@After
	public void stopPublisher()
	{
		// cleared so later tests in the same JVM do not send requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
		// removes the relative "data" tree that DownloadFromUrl writes into.
		ResponseParser.deleteDirectory(new File("data"));
		masthead.delete();
	}

	private void serve(String path) throws Exception
	{
		File file = new File(served.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), CONTENT);
	}

	@Test
	public void fileExistsOnServerOnlyWhenServed() throws Exception
	{
		// the app must ask for the uploads path ending in id plus "apazine.ser"; for "1043"
		// nothing is served, so the server answers 404.
		serve("version5/pdf/YOUR_APP_ID/uploads/1042apazine.ser");
		assertTrue(Utility.isFileExistsOnServer("1042"));
		assertFalse(Utility.isFileExistsOnServer("1043"));
	}

	@Test
	public void downloadFromUrlSavesServedFile() throws Exception
	{
		serve("version5/pdf/YOUR_APP_ID/uploads/1042apazine.ser");
		Utility.DownloadFromUrl("1042");
		// the download is saved under the fixed name apazine.ser, without the id.
		assertArrayEquals(CONTENT, Files.readAllBytes(new File("data/data/com.seltadex.babylondon/pdfReader/YOUR_APP_ID/apazine.ser").toPath()));
	}

	@Test
	public void mastheadLogoIsSavedFromPublisherAndKeptWhileOffline() throws Exception
	{
		serve("version5/mastheadImages/YOUR_APP_ID/ipad/masthead.png");
		downloadMasthead();
		assertArrayEquals(CONTENT, Files.readAllBytes(masthead.toPath()));

		// with the server stopped, the second download fails, yet the logo saved before must still
		// be there unchanged.
		server.stop(0);
		downloadMasthead();
		assertArrayEquals(CONTENT, Files.readAllBytes(masthead.toPath()));
	}

	private void downloadMasthead() throws Exception
	{
		Utility.DownloadMastheadLogo task = new Utility.DownloadMastheadLogo();
		task.execute();
		// waits up to 10 seconds for the task's background result, then runs what it posted to the
		// main looper.
		task.get(10, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
	}
}
