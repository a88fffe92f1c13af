// Stand-in for the console host's scope of one object type in one namespace.
package com.novell.application.console.snapin.scope;

public class NamespaceTypeScope
	implements Scope
{
	private String snapinType;
	private String namespaceName;
	private String objectType;

	public NamespaceTypeScope( String snapinType, String namespaceName, String objectType )
	{
		this.snapinType = snapinType;
		this.namespaceName = namespaceName;
		this.objectType = objectType;
	}

	public String getSnapinType()
	{
		return snapinType;
	}

	public String getNamespaceName()
	{
		return namespaceName;
	}

	public String getObjectType()
	{
		return objectType;
	}
}
