// Stand-in for the console host's scope: where a registered snap-in applies.
package com.novell.application.console.snapin.scope;

public interface Scope
{
	// One of the Shell.SNAPIN_ types.
	public String getSnapinType();
}
