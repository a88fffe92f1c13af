// Stand-in for the console host's shell; the real one comes with the host, with its window.
package com.novell.application.console.snapin;

import java.awt.Frame;

public class Shell
{
	// Snap-in types; the host passes these very constants, so they are compared with ==.
	public static final String SNAPIN_MENU = "Menu";
	public static final String SNAPIN_POPUP_MENU = "Popup Menu";
	public static final String SNAPIN_DYNAMIC = "Dynamic";

	private Frame shellFrame;

	public Shell( Frame shellFrame )
	{
		this.shellFrame = shellFrame;
	}

	public Frame getShellFrame()
	{
		return shellFrame;
	}
}
