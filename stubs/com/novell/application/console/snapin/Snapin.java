// Stand-in for the console host's snap-in interface; the real one comes with the host.
package com.novell.application.console.snapin;

public interface Snapin
{
	public String getSnapinName();

	public String getSnapinDescription();

	// Returns false when the snap-in declines to load.
	public boolean initSnapin( InitSnapinInfo initInfo );

	public void shutdownSnapin();
}
