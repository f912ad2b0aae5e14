/*
 * deletes a file tree depth first, emptying each folder before deleting it, because File.delete
 * fails on a folder that still holds entries.
 */
package com.seltadex.babylondon.util;

import java.io.File;

public class ResponseParser
{
	/**
	 * deletes a file, or a folder with all it holds
	 * 
	 * @param path
	 *           file or folder to delete
	 * @return whether it was deleted
	 */
	public static boolean deleteDirectory(File path)
	{
		File[] files = path.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				deleteDirectory(file);
			}
		}
		return path.delete();
	}
}
