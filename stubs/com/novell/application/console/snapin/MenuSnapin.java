// Stand-in for the console host's menu snap-in interface; the real one comes with the host.
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin
	extends Snapin
{
	public String getMenuLocation();

	public JMenuItem[] getMenuItems();
}
