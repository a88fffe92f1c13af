// Stand-in for the console host's registration interface; the real one comes with the host.
package com.novell.application.console.snapin;

public interface Registration
{
	// Names the snap-in classes that the host builds, and where each applies.
	public RegistrationItem[] getRegistration();
}
