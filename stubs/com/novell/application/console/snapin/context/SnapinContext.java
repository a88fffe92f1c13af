// Stand-in for the console host's snap-in context: the selection a snap-in is started on.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public abstract class SnapinContext
{
	private ObjectEntryCollection objectCollection;

	protected SnapinContext( ObjectEntryCollection objectCollection )
	{
		this.objectCollection = objectCollection;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return objectCollection;
	}
}
