/*
 * a serializable bean of four string properties, each read and written only through its own getter
 * and setter, with no checks or conversion. The two flags are kept as strings; the tests set them
 * to "0" or "1".
 */
package com.seltadex.babylondon.model;

import java.io.Serializable;

/** one magazine issue as the publisher lists it */
public class PdfInfo implements Serializable
{
	private String	identifier;

	private String	isSubscribeOnly;

	private String	isSpecialFlag;

	/**
	 * kept as plain text, not a parsed date; UtilityTest expects this string to be the value
	 * stored per index in Utility.pdfInforProductIdArray.
	 */
	private String	modifiedDate;

	public String getIdentifier()
	{
		return identifier;
	}

	public void setIdentifier(String identifier)
	{
		this.identifier = identifier;
	}

	public String getIsSubscribeOnly()
	{
		return isSubscribeOnly;
	}

	public void setIsSubscribeOnly(String isSubscribeOnly)
	{
		this.isSubscribeOnly = isSubscribeOnly;
	}

	public String getIsSpecialFlag()
	{
		return isSpecialFlag;
	}

	public void setIsSpecialFlag(String isSpecialFlag)
	{
		this.isSpecialFlag = isSpecialFlag;
	}

	public String getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}
}
