/*
 * holds one menu row's icon resource id, label and id, all set by the constructor.
 */
package com.seltadex.babylondon.model;

/** one row of the side menu */
public class DrawerItem
{
	public int		icon;

	public String	name;

	public String	id;

	public DrawerItem(int icon, String name, String id)
	{
		this.icon = icon;
		this.name = name;
		this.id = id;
	}
}
