// Stand-in for the console host's selection of directory objects.
package com.novell.application.console.snapin;

public class ObjectEntryCollection
{
	private ObjectEntry[] entries;

	public ObjectEntryCollection( ObjectEntry[] entries )
	{
		this.entries = entries;
	}

	public ObjectEntry getFirstElement()
	{
		return entries[0];
	}
}
