// Stand-in for the console host's dynamic snap-in interface; the real one comes with the host.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

public interface DynamicSnapin
	extends Snapin
{
	public boolean doSnapinsExist( Scope scope, SnapinContext context );

	// The snap-ins that the host then initialises for the scope.
	public Snapin[] getSnapins( Scope scope, SnapinContext context );
}
