/*
 * Keeps offline copies of magazine lists, categories and advertisement lists by Java-serializing
 * each ArrayList to its own file under FILE_PATH and reading it back. The single eagerly created
 * instance is the only entry point, and every save and load method is synchronized on it, so
 * within the process a write and a read never overlap. Each saver writes the whole list in one
 * writeObject call and replaces any earlier file. Each loader reads one object back and turns a
 * missing file, a read error, an unknown class or a null result into an empty list, so callers
 * never receive null. A loader only finds data after the matching saver has run with the same file
 * name.
 */
package com.seltadex.babylondon.util;

import android.util.Log;

import com.seltadex.babylondon.activity.CustomPDFViewerActivity;
import com.seltadex.babylondon.model.Advertisement;
import com.seltadex.babylondon.model.Category;
import com.seltadex.babylondon.model.PdfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OnecomsOfflineDataManager
{
	/**
	 * Created when the class loads, so getSingleInstance never returns null and needs no locking.
	 */
	private static OnecomsOfflineDataManager	singleInstance	= new OnecomsOfflineDataManager();

	/**
	 * path of the data/data/(our own) package from this path we will take/save
	 * the serialized objects which is in offline mode
	 */
	private static final String							FILE_PATH		= "/data/data/com.seltadex.babylondon//pdfReader/YOUR_APP_ID";

	/** object to read/extract data from the serialized files for tablet */
	private ObjectInputStream								objectInForTab;

	/** object to read/extract data from the serialized files for phone */
	private ObjectInputStream								objectInForPhone;

	/**
	 * to prevent user of this class to create new instance of this class, the
	 * constructor is declared as private
	 */
	private OnecomsOfflineDataManager()
	{

	}

	/**
	 * the only way what the user of this class will opt to get the instance of
	 * this class
	 * 
	 * @return the single instance of this class
	 */
	public static OnecomsOfflineDataManager getSingleInstance()
	{
		return singleInstance;
	}

	/**
	 * method takes the arraylist of pdf info array as parameter and stores it
	 * as a seriailized objects file for tab
	 * 
	 * @param pdfmagazineInfoList
	 *           arraylist of pdf info array which we have to store for offline
	 *           reading
	 */
	public synchronized void saveDataAsOfflineForTab(ArrayList<PdfInfo[]> pdfmagazineInfoList)
	{
		FileOutputStream fileOutputObj = null;
		ObjectOutputStream objectOut = null;
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForTab()");
			// Names are appended to FILE_PATH with no separator, so this writes
			// .../pdfReader/YOUR_APP_IDmagazinesForTab.ser beside the YOUR_APP_ID directory, and
			// getOfflineDataForTab builds the same string. Opening the stream truncates any
			// existing file, so the old list is gone once this line runs, even if writeObject then
			// fails.
			fileOutputObj = new FileOutputStream(FILE_PATH + "magazinesForTab.ser");
			objectOut = new ObjectOutputStream(fileOutputObj);
			// Serializes the list and every PdfInfo array in it as one object graph; a
			// non-serializable element makes writeObject throw NotSerializableException, which is
			// an IOException and is handled below.
			objectOut.writeObject(pdfmagazineInfoList);
			objectOut.close();
			fileOutputObj.close();
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForTab()");
		}
		catch (IOException iOException)
		{
			// Failures are only logged and the method returns normally, so a caller cannot tell a
			// failed save from a successful one.
			Log.e("OneComsOfflineManager", "saving data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....saving data in offline mode for tab");
			iOException.printStackTrace();
		}
	}

	/**
	 * @return the arraylist of pdf info array list which was saved for offline
	 *         viewing for tab
	 */
	public synchronized ArrayList<PdfInfo[]> getOfflineDataForTab()
	{
		ArrayList<PdfInfo[]> pdfMagazineInfoList;

		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForTab()");
			// Reads the exact name saveDataAsOfflineForTab writes; if that save never ran,
			// FileNotFoundException reaches the IOException handler and an empty list is returned.
			FileInputStream fileInputObj = new FileInputStream(FILE_PATH + "magazinesForTab.ser");
			objectInForTab = new ObjectInputStream(fileInputObj);
			// The generic cast is unchecked, so a list holding other element types only fails
			// later, when an element is used; an object that is not an ArrayList at all throws
			// ClassCastException, which neither catch block handles.
			pdfMagazineInfoList = (ArrayList<PdfInfo[]>) objectInForTab.readObject();
			objectInForTab.close();
			// A stored null list is replaced by an empty one, so callers can iterate without a
			// null check.
			if (pdfMagazineInfoList != null)
			{
				return pdfMagazineInfoList;
			}
			else
			{
				pdfMagazineInfoList = new ArrayList<PdfInfo[]>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForTab()");
			}
		}
		catch (IOException iOException)
		{
			pdfMagazineInfoList = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for tab");
			iOException.printStackTrace();
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			// ClassNotFoundException means the stream names a class this build cannot load; it is
			// handled like a missing file.
			pdfMagazineInfoList = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....getting data in offline mode for tab");
			classNotFoundException.printStackTrace();
		}
		return pdfMagazineInfoList;
	}

	/**
	 * method takes the arraylist of pdf info as parameter and stores it as a
	 * seriailized objects file for Phone
	 * 
	 * @param pdfmagazineInfoList
	 *           arraylist of pdf info which we have to store for offline reading
	 */
	public synchronized void saveDataAsOfflineForPhone(ArrayList<PdfInfo> pdfmagazineInfoList)
	{
		FileOutputStream fileOutputObj = null;
		ObjectOutputStream objectOut = null;
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			// Phone magazines have their own file, so phone and tab lists are saved and loaded
			// independently of each other.
			fileOutputObj = new FileOutputStream(FILE_PATH + "magazinesForPhone.ser");

			objectOut = new ObjectOutputStream(fileOutputObj);
			objectOut.writeObject(pdfmagazineInfoList);
			objectOut.close();
			fileOutputObj.close();
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		}
		catch (IOException iOException)
		{
			Log.e("OneComsOfflineManager", "saving data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			iOException.printStackTrace();
		}
	}
	
	/**
	 * method to save the categoris for offline mode
	 * @param categories
	 */
	public synchronized void saveCategoryaAsOfflineForPhone(ArrayList<Category> categories)
	{
		FileOutputStream fileOutputObj = null;
		ObjectOutputStream objectOut = null;
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			// Unlike the magazine names, this one starts with a slash, so the file lands inside
			// the YOUR_APP_ID directory; getOfflineCategoriesForPhone reads the same path.
			fileOutputObj = new FileOutputStream(FILE_PATH + "/categoriesForPhone.ser");
			objectOut = new ObjectOutputStream(fileOutputObj);
			objectOut.writeObject(categories);
			objectOut.close();
			fileOutputObj.close();
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		}
		catch (IOException iOException)
		{
			Log.e("OneComsOfflineManager", "saving categories in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			iOException.printStackTrace();
		}
	}

	/**
	 * @return the arraylist of pdf info array list which was saved for offline
	 *         viewing for Phone
	 */
	public synchronized ArrayList<PdfInfo> getOfflineDataForPhone()
	{
		ArrayList<PdfInfo> pdfMagazineInfoList;
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fileInputObj = new FileInputStream(FILE_PATH + "magazinesForPhone.ser");
			// objectInForPhone is also used by getOfflineCategoriesForPhone. Both methods are
			// synchronized on the instance, so one never replaces the stream while the other is
			// reading from it.
			objectInForPhone = new ObjectInputStream(fileInputObj);
			pdfMagazineInfoList = (ArrayList<PdfInfo>) objectInForPhone.readObject();
			objectInForPhone.close();
			if (pdfMagazineInfoList != null)
			{
				return pdfMagazineInfoList;
			}
			else
			{
				pdfMagazineInfoList = new ArrayList<PdfInfo>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
			}
		}
		catch (IOException iOException)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			pdfMagazineInfoList = new ArrayList<PdfInfo>(0);
			iOException.printStackTrace();
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			pdfMagazineInfoList = new ArrayList<PdfInfo>(0);
			classNotFoundException.printStackTrace();
		}
		return pdfMagazineInfoList;
	}
	
	/**
	 * @return arraylist of categories read in the file
	 */
	public synchronized ArrayList<Category> getOfflineCategoriesForPhone()
	{
		ArrayList<Category> categories;
		try
		{
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fileInputObj = new FileInputStream(FILE_PATH + "/categoriesForPhone.ser");
			objectInForPhone = new ObjectInputStream(fileInputObj);
			categories = (ArrayList<Category>) objectInForPhone.readObject();
			objectInForPhone.close();
			if (categories != null)
			{
				return categories;
			}
			else
			{
				categories = new ArrayList<Category>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
			}
		}
		catch (IOException iOException)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			categories = new ArrayList<Category>(0);
			iOException.printStackTrace();
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			categories = new ArrayList<Category>(0);
			classNotFoundException.printStackTrace();
		}
		return categories;
	}
	
	/**
	 * Loads the advertisement list stored by saveImagesAsOfflineForPhone. It returns an empty list
	 * when the file is missing, unreadable, of an unknown class or null. Unlike the other loaders,
	 * it closes the file stream rather than the object stream and logs nothing.
	 */
	public synchronized ArrayList<Advertisement> getOfflineImagesForPhone()
	{
		ArrayList<Advertisement> images;
		try
		{
			
			FileInputStream fileInputObj = new FileInputStream(FILE_PATH + "/imagesForPhone.ser");
			images = (ArrayList<Advertisement>) new ObjectInputStream(fileInputObj).readObject();
			fileInputObj.close();
			if (images != null)
			{
				return images;
			}
			else
			{
				images = new ArrayList<Advertisement>(0);
			}
		}
		catch (IOException iOException)
		{
			images = new ArrayList<Advertisement>(0);
			iOException.printStackTrace();
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			images = new ArrayList<Advertisement>(0);
			classNotFoundException.printStackTrace();
		}
		return images;
	}
	
	/**
	 * Writes the advertisement list to imagesForPhone.ser inside the YOUR_APP_ID directory and
	 * replaces any earlier file; an IOException is only printed.
	 */
	public synchronized void saveImagesAsOfflineForPhone(ArrayList<Advertisement> images)
	{
		FileOutputStream fileOutputObj = null;
		ObjectOutputStream objectOut = null;
		try
		{
			fileOutputObj = new FileOutputStream(FILE_PATH + "/imagesForPhone.ser");
			objectOut = new ObjectOutputStream(fileOutputObj);
			objectOut.writeObject(images);
			objectOut.close();
			fileOutputObj.close();
		}
		catch (IOException iOException)
		{
			iOException.printStackTrace();
		}
	}
}
