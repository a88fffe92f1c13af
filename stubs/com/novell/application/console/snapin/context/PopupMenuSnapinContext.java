// Stand-in for the console host's context of a popup menu snap-in.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class PopupMenuSnapinContext
	extends SnapinContext
{
	public PopupMenuSnapinContext( ObjectEntryCollection objectCollection )
	{
		super( objectCollection );
	}
}
