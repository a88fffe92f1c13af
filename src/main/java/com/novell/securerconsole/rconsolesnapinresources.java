/*
 * Holds the default English strings, which the popup snapin keeps whenever locale-specific lookup
 * of this bundle name fails.
 */
package com.novell.securerconsole;

import java.util.ListResourceBundle;

public class
rconsolesnapinresources
	extends ListResourceBundle
{
	public
	Object[][] getContents() { return contents; }

	/**
	 * The popup snapin's menu label uses appZenName instead of appName when its indy flag is set.
	 */
	static final private Object[][] contents =
	{
		{ "appName", "Remote &Console" },
		{ "appZenName", "Remote &Management" },
		{ "rconjDescription", "Remote Console Java" },
		{ "msnapinName", "RConsole Menu" },
		{ "msnapinDesc", "Remote Console File Menu Snapin" },
		{ "psnapinName", "RConsole Popup" },
		{ "psnapinDesc", "Popup snapin for RConsole in the NDS namespace" },
		{ "menuLoc", "Tools" },
		{ "noIPAddrMsg", "No IP address available." },
		{ "rconjErrMsg", "RconsoleJ Error" },
	};
}
