/*
 * checks that each of OnecomsOfflineDataManager's four save methods writes a list that the
 * matching get method reads back with the same size and order, and that every get gives an empty
 * list when nothing was saved. All tests share the files under APP_FOLDER, so they are deleted
 * before and after each test and no test sees another's data.
 */
package com.seltadex.babylondon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltadex.babylondon.model.Advertisement;
import com.seltadex.babylondon.model.Category;
import com.seltadex.babylondon.model.PdfInfo;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnecomsOfflineDataManagerTest
{
	/**
	 * the folder is made before each test so the manager's files can be created in it.
	 */
	private static final String				APP_FOLDER	= "/data/data/com.seltadex.babylondon/pdfReader/YOUR_APP_ID";

	/**
	 * these names must match the files the manager writes, or a leftover file could make
	 * nothingSavedGivesEmptyLists see old data.
	 */
	private static final String[]				SAVED_FILES	= { APP_FOLDER + "magazinesForTab.ser", APP_FOLDER + "magazinesForPhone.ser",
			APP_FOLDER + "/categoriesForPhone.ser", APP_FOLDER + "/imagesForPhone.ser" };

	/**
	 * JUnit makes a new test object for each test method, so this field is fetched again for every
	 * test.
	 */
	private final OnecomsOfflineDataManager	manager		= OnecomsOfflineDataManager.getSingleInstance();

	@Before
	public void makeAppFolder()
	{
		new File(APP_FOLDER).mkdirs();
		// clearing here as well removes files left by an earlier run that stopped before its
		// @After.
		removeSavedFiles();
	}

	@After
	public void removeSavedFiles()
	{
		for (String savedFile : SAVED_FILES)
		{
			new File(savedFile).delete();
		}
	}

	private static PdfInfo magazine(String identifier)
	{
		PdfInfo pdfInfo = new PdfInfo();
		pdfInfo.setIdentifier(identifier);
		return pdfInfo;
	}

	/**
	 * package-private so UtilityTest reuses it; each id is "id-" plus the name, so "Travel" gives
	 * "id-Travel", which the asserts check.
	 */
	static ArrayList<Category> categories(String... names)
	{
		ArrayList<Category> categories = new ArrayList<Category>();
		for (String name : names)
		{
			Category category = new Category();
			category.categoryName = name;
			category.categoryID = "id-" + name;
			categories.add(category);
		}
		return categories;
	}

	@Test
	public void magazinesForTabAreReadBack()
	{
		// two pages of different lengths, so the read-back must keep both the order of the pages
		// and each magazine's place within its page.
		ArrayList<PdfInfo[]> pages = new ArrayList<PdfInfo[]>();
		pages.add(new PdfInfo[] { magazine("101"), magazine("102") });
		pages.add(new PdfInfo[] { magazine("103") });
		manager.saveDataAsOfflineForTab(pages);

		ArrayList<PdfInfo[]> read = manager.getOfflineDataForTab();
		assertEquals(2, read.size());
		// "102" at [0][1] and "103" at [1][0] prove that both levels of nesting survived.
		assertEquals("102", read.get(0)[1].getIdentifier());
		assertEquals("103", read.get(1)[0].getIdentifier());
	}

	@Test
	public void magazinesForPhoneAreReadBack()
	{
		ArrayList<PdfInfo> magazines = new ArrayList<PdfInfo>();
		magazines.add(magazine("201"));
		magazines.add(magazine("202"));
		manager.saveDataAsOfflineForPhone(magazines);

		ArrayList<PdfInfo> read = manager.getOfflineDataForPhone();
		assertEquals(2, read.size());
		assertEquals("202", read.get(1).getIdentifier());
	}

	@Test
	public void categoriesAreReadBack()
	{
		manager.saveCategoryaAsOfflineForPhone(categories("Fashion", "Travel"));

		ArrayList<Category> read = manager.getOfflineCategoriesForPhone();
		assertEquals(2, read.size());
		assertEquals("Travel", read.get(1).categoryName);
		assertEquals("id-Travel", read.get(1).categoryID);
	}

	@Test
	public void advertisementImagesAreReadBack()
	{
		ArrayList<Advertisement> images = new ArrayList<Advertisement>();
		images.add(new Advertisement());
		images.add(new Advertisement());
		manager.saveImagesAsOfflineForPhone(images);

		ArrayList<Advertisement> read = manager.getOfflineImagesForPhone();
		assertEquals(2, read.size());
		// Advertisement has no fields, so only the count and type of what comes back can be
		// checked.
		assertTrue(read.get(1) instanceof Advertisement);
	}

	@Test
	public void nothingSavedGivesEmptyLists()
	{
		// runs with no saved files, since @Before removed them; each getter must give an empty
		// list, not null.
		assertTrue(manager.getOfflineDataForTab().isEmpty());
		assertTrue(manager.getOfflineDataForPhone().isEmpty());
		assertTrue(manager.getOfflineCategoriesForPhone().isEmpty());
		assertTrue(manager.getOfflineImagesForPhone().isEmpty());
	}
}
