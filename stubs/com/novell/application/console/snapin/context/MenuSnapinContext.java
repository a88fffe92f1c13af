// Stand-in for the console host's context of a menu snap-in.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class MenuSnapinContext
	extends SnapinContext
{
	public MenuSnapinContext( ObjectEntryCollection objectCollection )
	{
		super( objectCollection );
	}
}
