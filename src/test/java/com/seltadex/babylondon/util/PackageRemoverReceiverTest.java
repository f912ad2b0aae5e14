/*
 * checks that a package-removed broadcast makes the app delete its pdfReader/YOUR_APP_ID folder,
 * including nested folders and files, while keeping the pdfReader folder above it. The tree is
 * built under the relative path "data" in the working directory, which @After removes whole.
 */
package com.seltadex.babylondon.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageRemoverReceiverTest
{
	@After
	public void removeTestFolder()
	{
		ResponseParser.deleteDirectory(new File("data"));
	}

	@Test
	public void packageRemovedBroadcastDeletesAppFolder() throws IOException
	{
		File appFolder = new File("data/data/com.seltadex.babylondon/pdfReader/YOUR_APP_ID");
		new File(appFolder, "pdf/Masthead").mkdirs();
		new File(appFolder, "apazine.ser").createNewFile();
		new File(appFolder, "pdf/Masthead/masthead.png").createNewFile();

		// Robolectric delivers manifest receivers by action only (see BUILD-NOTES)
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		// runs the main looper so the queued broadcast reaches its receiver before the asserts.
		shadowOf(getMainLooper()).idle();

		assertFalse(appFolder.exists());
		// the parent must survive, so the deletion is limited to the app's own folder.
		assertTrue(appFolder.getParentFile().isDirectory());
	}
}
