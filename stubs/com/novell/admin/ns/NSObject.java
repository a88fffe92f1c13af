// Stand-in for a directory object as the host's directory reads it: its attributes by name.
package com.novell.admin.ns;

import java.util.HashMap;
import java.util.Map;

public class NSObject
{
	private Map<String, Object> attributes = new HashMap<String, Object>();

	public void setAttribute( String name, Object attribute )
	{
		attributes.put( name, attribute );
	}

	// The named attribute, or null when the object lacks it.
	public Object getAttribute( String name )
	{
		return attributes.get( name );
	}
}
