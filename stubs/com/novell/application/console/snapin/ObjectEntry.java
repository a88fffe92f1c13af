// Stand-in for the console host's entry of a directory object; the real one comes with the host.
package com.novell.application.console.snapin;

public class ObjectEntry
{
	private Object namespace;

	public ObjectEntry( Object namespace )
	{
		this.namespace = namespace;
	}

	// The namespace that holds the object; callers cast it to their own namespace's class.
	public Object getNamespace()
	{
		return namespace;
	}
}
