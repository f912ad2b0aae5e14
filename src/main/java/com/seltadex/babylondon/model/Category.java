/*
 * a serializable holder of one category's display name and id.
 */
package com.seltadex.babylondon.model;

import java.io.Serializable;

/** a magazine category of the side menu */
public class Category implements Serializable
{
	public String	categoryName;

	public String	categoryID;
}
