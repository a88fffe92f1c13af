// Stand-in for what the console host hands a snap-in when it initialises it.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

public class InitSnapinInfo
{
	private Shell shell;
	private String snapinType;
	private SnapinContext snapinContext;

	public InitSnapinInfo( Shell shell, String snapinType, SnapinContext snapinContext )
	{
		this.shell = shell;
		this.snapinType = snapinType;
		this.snapinContext = snapinContext;
	}

	public Shell getShell()
	{
		return shell;
	}

	public String getSnapinType()
	{
		return snapinType;
	}

	public SnapinContext getSnapinContext()
	{
		return snapinContext;
	}
}
