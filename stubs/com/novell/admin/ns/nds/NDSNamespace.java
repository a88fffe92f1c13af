// Stand-in for the host's NDS directory: an in-memory namespace of objects, with no server.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.HashMap;
import java.util.Map;

public class NDSNamespace
{
	public static final String name = "NDS";

	private Map<ObjectEntry, NSObject> objects = new HashMap<ObjectEntry, NSObject>();

	// Puts an object into the namespace and returns the entry that the host selects it by.
	public ObjectEntry addObject( NSObject object )
	{
		ObjectEntry entry = new ObjectEntry( this );
		objects.put( entry, object );
		return entry;
	}

	// The object that this namespace holds for the entry.
	public NSObject getDetails( ObjectEntry entry )
	{
		return objects.get( entry );
	}
}
