package com.novell.securerconsole;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.application.securerconsolej.RConsoleJApplication;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;

public final class
RConsolePopupMenuSnapin
	implements ActionListener,
		PopupMenuSnapin,
		DynamicSnapin
{

	// properties
	private ObjectEntry selectedObject;
	private NSObject nsObject;
	private JMenuItem rconsoleMenuItem = null;
	private Shell shell;

	// i18n string bundle accessed as a singleton and used statically
	private static ResourceBundle resources = null;

	// indicates whether or not we are running indy
	public static boolean indy = false;

	// Constructor
	public
	RConsolePopupMenuSnapin()
	{
		// initialise the resource bundle (these are static)
		initResources();
	}

	// Tell ConsoleOne that this Snapin always has snapins.
	public boolean
	doSnapinsExist( Scope scope
				  , SnapinContext context
				  )
	{
		return true;
	}


	// Return this snapin as the only dynamic snapin.
	public Snapin[]
	getSnapins( Scope scope
			  , SnapinContext context
			  )
	{
		return new Snapin[]{ this };
	}

	// Return a short title for the RConsole Snapin.
	public
	String getSnapinName()
	{
		String value = null;
		try { value = resources.getString( "psnapinName" ); }
		catch( MissingResourceException mre ) { /* do nothing */ }
		return value;
	}

	// Returns a description for the RConsole Snapin.
	public
	String getSnapinDescription()
	{
		String value = null;
		try { value = resources.getString( "psnapinDesc" ); }
		catch( MissingResourceException mre ) { /* do nothing */ }
		return value;
	}

	// Executed the first time the Snapin is actually needed.
	// Perform any resource allocation here.
	public boolean
	initSnapin( InitSnapinInfo initSnapinInfo )
	{
		// Without a bundle, every lookup below would fail, so the snapin declines to load.
		if( resources == null ) return false;

		// The dynamic-snapin pass has no selection context, so it succeeds without reading one.
		if ( initSnapinInfo.getSnapinType( ) == Shell.SNAPIN_DYNAMIC )
			return true;

		ObjectEntryCollection entryCollection =
			((PopupMenuSnapinContext)initSnapinInfo.getSnapinContext()).getObjectCollection();
		if( entryCollection == null ) { return false; }
		// Only the first selected object is used; with several selected, the rest are ignored.
		selectedObject = entryCollection.getFirstElement();
		this.shell = initSnapinInfo.getShell();

		try
		{
			// Assumes the selection lives in the NDS namespace; any other namespace makes the cast
			// throw and the snapin declines.
			nsObject = ((NDSNamespace)selectedObject.getNamespace()).getDetails( selectedObject );
			// The menu item is only offered for objects whose first Version value mentions
			// NetWare.
			if (isNetWareServer() == false )
				return false;
		}
		catch (Exception ex)
		{
			System.out.println("RConsolepopupmenusnapin: Exception in initsnapin()");
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	// Executed when the snapin is unloaded. Free any mem allocated here.
	public void shutdownSnapin() {}

	/**
	 * getMenuLocation -- Provides the location within a menu where this
	 * snapin appears.
	 */
	public
	String getMenuLocation() { return ""; }

	// getMenuItems -- Provides the menu items to place in the location
	//	 specified by the 'getMenuLocation' method. If more than
	//	 one menu item is returned, additional menu items will be added
	//	 in sequence on the Actions menu.
	public JMenuItem[]
	getMenuItems()
	{
		String buttonLabel = null;
		try {
			rconsoleMenuItem = new JMenuItem();
			// Set by RConsoleRegistration before the snapin is built, choosing the "Management"
			// label over the "Console" one.
			if(indy == true){
				buttonLabel = resources.getString ( "appZenName" );
			}
			else{
				buttonLabel = resources.getString ( "appName" );
			}
		}catch( MissingResourceException mre ) { /* do nothing */ }
		// If the label lookup failed, buttonLabel is still null when it is set.
		Loc.setText( rconsoleMenuItem, buttonLabel );
		rconsoleMenuItem.addActionListener( this );
		// This lookup is outside the try, so a missing "rconjDescription" key throws out of
		// getMenuItems.
		rconsoleMenuItem.getAccessibleContext().setAccessibleDescription( resources.getString( "rconjDescription" ) );

		JMenuItem[] menuItems = new JMenuItem[1];
		menuItems[0] = rconsoleMenuItem;
	return menuItems;
	}


	//
	// Methods that implement ActionListener
	//

	//	Method called when user clicks on the menu item
	public void
	actionPerformed( ActionEvent ae )
	{
		try {
			NDSNamespace ns = (NDSNamespace)selectedObject.getNamespace();
			// The details are reread at click time rather than taken from the field filled in by
			// initSnapin.
			NSObject nsObject = ns.getDetails(selectedObject);

			NDSObjectAttribute osAttribute = (NDSObjectAttribute)nsObject.getAttribute("Version");
			String[] serverIPAddresses;
			String[] serverIPXAddresses;
			if (osAttribute != null) {
				Enumeration osValues = osAttribute.getValueComponents();
				while (osValues.hasMoreElements()) {
					String version = ((StringValue)osValues.nextElement()).getValue();
					System.out.println("DS: " + version);
					// Every value of the multi-valued Version attribute is checked, so a server
					// with several matching values opens one console per match.
					if ( (version.indexOf("NetWare") != -1) ) {
						// Verify if the version is NetWare 4 or Netware 5
						if ( (version.indexOf("NetWare 4") != -1) || (version.indexOf("NetWare 5.0") != -1) ) {
							System.out.println("NetWare 4 or 5 detected\n");
							serverIPAddresses = getServerIPAddressesFromNDSNamespace(selectedObject);
							if (serverIPAddresses == null) {
								serverIPAddresses = new String[1];
								serverIPAddresses[0] = "";
							}
							serverIPXAddresses = getServerIPXAddressesFromNDSNamespace(selectedObject);
							if (serverIPXAddresses == null) {
								serverIPXAddresses = new String[1];
								serverIPXAddresses[0] = "";
							}
							// Call RConsole with the Novell IP Address.
							startRConsole(serverIPAddresses[0], "2036", serverIPXAddresses[0], "16800");
						}
						// Verify if the OS is Netware 6 (version 5.6)
						else if ( version.indexOf("NetWare 5.6") != -1 )
						{
							System.out.println("NetWare 6 detected\n");
							serverIPAddresses = getServerIPAddressesFromNDSNamespace(selectedObject);
							if (serverIPAddresses == null) {
								serverIPAddresses = new String[1];
								serverIPAddresses[0] = "";
							}
							serverIPXAddresses = getServerIPXAddressesFromNDSNamespace(selectedObject);
							if (serverIPXAddresses == null) {
								serverIPXAddresses = new String[1];
								serverIPXAddresses[0] = "";
							}
							// Call RConsole with the Novell IP Address.
							startRConsole(serverIPAddresses[0], "2036", serverIPXAddresses[0], "16800");
						}
						// Verify if the OS is Netware 6.5 (Nakoma i.e. version 5.7)
						else if ( version.indexOf("NetWare 5.7") != -1 )
						{
							System.out.println("NetWare 6.5(Nakoma) detected\n");
							serverIPAddresses = getServerIPAddressesFromNDSNamespace(selectedObject);
							if (serverIPAddresses == null) {
								serverIPAddresses = new String[1];
								serverIPAddresses[0] = "";
							}
							serverIPXAddresses = getServerIPXAddressesFromNDSNamespace(selectedObject);
							if (serverIPXAddresses == null) {
								serverIPXAddresses = new String[1];
								serverIPXAddresses[0] = "";
							}
							// Call RConsole with the Novell IP adddress.
							startRConsole(serverIPAddresses[0], "2036", serverIPXAddresses[0], "16800");
						}
						else {
							System.out.println("Unable to find the Netware version\n");
						}
					}
				}
			}
			else
			{
				System.out.println("Failed to find OS");
			}
		}
		catch (Exception exc) { exc.printStackTrace(); }
	}

	// displayError -- shows the "no IP address" error message
	private void
	displayError()
	{
		try {
			String strMsg = resources.getString("noIPAddrMsg");
			NMsgBox nmb =
				new NMsgBox( shell.getShellFrame(),
							 resources.getString( "rconjErrMsg" ),
							 strMsg,
							 3);
			nmb.show();
		} catch( MissingResourceException mre ) { /* do nothing */ }
	}

	// Initialise the resource bundle
	private static
	void initResources()
	{
		// Built-in bundle is kept if the lookup below fails
		resources = new rconsolesnapinresources();

		try
		{
			// A locale-specific bundle replaces the built-in one when found; otherwise the
			// built-in English strings stay in use.
			resources = ResourceBundle.getBundle(
					"com.novell.securerconsole.rconsolesnapinresources",
					Locale.getDefault());
		}
		catch( MissingResourceException mre ) { /* do nothing */ }
	}

	// This method actually instantiates the RConsole application frame.
	private void startRConsole(String serverIPAddressToConnect, String port, String serverIPXAddress, String ipxPort)
	{
		System.out.println (serverIPAddressToConnect);
		// Argument order is IP address, IP port, IPX address, IPX port, as RConsoleJApplication
		// receives them.
		String [] passedArgs = { serverIPAddressToConnect, port, serverIPXAddress, ipxPort};
		boolean fromSnapin = true;
		// Instantiate RConsole and remain in ConsoleOne.
		new RConsoleJApplication(passedArgs, fromSnapin);
	}

	///////////////////////////////////////////////////////////
	// Utility Methods for RCONSOLESnapin
	//////////////////////////////////////////////////////////

	// This methods does the verification if the server is a Netware server
	private boolean
	isNetWareServer()
	{
		NDSObjectAttribute osAttribute = (NDSObjectAttribute)nsObject.getAttribute("Version");
		if (osAttribute != null) {
			System.out.println( "Read OS Name successfully" );

			Enumeration osValues = osAttribute.getValueComponents();
			if (osValues.hasMoreElements()) {
				String version = ((StringValue)osValues.nextElement()).getValue();
				System.out.println( "Server OS: " + version );

				// Only the first Version value is checked here, unlike actionPerformed, which
				// scans all of them.
				if (version.lastIndexOf( "NetWare" ) != -1)
					return true;
			}
		} else {
			System.out.println( "got null for OS Name" );
		}
		return false;
	}

	// This method returns the IPX Address from the IPX Address byte array passed in
	private String
	createIPXAddrStr( byte[] addr )
	{
		int addrLen = addr.length;
		int i;
		StringBuffer tempBuf = new StringBuffer();

		// The first four bytes are printed as two-digit hex each, zero-padded, so 0x0A becomes
		// "0a"; the array must hold at least four bytes or this throws.
		for (i=0; i<4; i++) {
			if ((addr[i] & 0xff) <= 0x0f )
				tempBuf.append('0');
			tempBuf.append( Integer.toHexString(addr[i] & 0xff ));
		}
		tempBuf.append(":");
		// The later bytes are printed from the masked high and low halves separately, one hex digit
		// each, so 0xAB prints "a" then "b"; the last two bytes are never printed.
		for (i=4; i<addrLen-2; i++) {
			tempBuf.append( Integer.toHexString((addr[i] & 0xf0) >> 4 ));
			tempBuf.append( Integer.toHexString(addr[i] & 0x0f ));
		}

		return tempBuf.toString();
	}

	// This method gets the first IPX Address available for the host and returns it in a String array.
	private String[]
	getServerIPXAddressesFromNDSNamespace( ObjectEntry objEntry )
	{
		try {
			NDSNamespace ns = (NDSNamespace)objEntry.getNamespace();
			NSObject nsObject = ns.getDetails(objEntry);

			// Get all IPX addresses from the server.  These are stored in a multi-valued attribute.
			NDSObjectAttribute netAddrAttr = (NDSObjectAttribute)nsObject.getAttribute("Network Address");
			if (netAddrAttr != null) {
				Enumeration vals = netAddrAttr.getValueComponents();
				while (vals.hasMoreElements()) {
					NetAddressFacade netAddFacade = null;
					ValueList netAddValue = (ValueList)vals.nextElement();
					try {
						netAddFacade = new NetAddressFacade(netAddValue);
					}
					catch( Exception ex ) { continue; }

					if(netAddFacade.getAddressType() == 0) {
						byte[] addBytes = netAddFacade.getAddress();
						String [] ipxAddresses =  new String [1];

						ipxAddresses[0] = createIPXAddrStr(addBytes);
						System.out.println("IPX Address: " + ipxAddresses[0]);
						return ipxAddresses;
					}
				}
			}
		} catch (Exception e) {  /* do nothing */ }
		return null;
	}

	// This method gets the first IP Address available for the host and returns it in a String array.
	private String[]
	getServerIPAddressesFromNDSNamespace( ObjectEntry objEntry )
	{
		try {
			NDSNamespace ns = (NDSNamespace)objEntry.getNamespace();
			NSObject nsObject = ns.getDetails(objEntry);

			// Get all IP addresses from the server.  These are stored in a multi-valued attribute.
			NDSObjectAttribute netAddrAttr = (NDSObjectAttribute)nsObject.getAttribute("Network Address");
			if (netAddrAttr != null) {
				Enumeration vals = netAddrAttr.getValueComponents();
				while (vals.hasMoreElements()) {
					NetAddressFacade netAddFacade = (NetAddressFacade)((ValueList)vals.nextElement()).createFacade();
					// Only address types 8 and 9 are taken as IP; the first match wins and any
					// later addresses are ignored.
					if((netAddFacade.getAddressType() == 9) || (netAddFacade.getAddressType() == 8)) {
						byte[] addBytes = netAddFacade.getAddress();
						String [] ips =  new String [1];
						ips[0] = createIPAddrStr(addBytes);
						System.out.println("IP Address: " + ips[0]);
						return ips;
					}
				}
			}
		} catch (Exception e) { /* do nothing */ }
		return null;
	}

	private String[]
	getIPAddresses()
	{
		// Get all IP addresses from the server.  These are stored in a multi-valued attribute.
		NDSObjectAttribute netAddrAttr = (NDSObjectAttribute)nsObject.getAttribute("Network Address");

		if (netAddrAttr != null) {
			Enumeration vals = netAddrAttr.getValueComponents();
			while (vals.hasMoreElements()) {
				NetAddressFacade netAddFacade = (NetAddressFacade)((ValueList)vals.nextElement()).createFacade();
				if((netAddFacade.getAddressType() == 9) || (netAddFacade.getAddressType() == 8)) {
					byte[] addBytes = netAddFacade.getAddress();
					String [] ips =  new String [1];
					ips[0] = createIPAddrStr(addBytes);
					System.out.println("IP Address: " + ips[0]);
					return ips;
				}
			}

		}
		return null;
	}


	// This method returns the IP Address from the IP Address byte array passed in
	private String
	createIPAddrStr( byte[] addr )
	{
		int addrLen = addr.length;
		StringBuffer tempBuf = new StringBuffer();

		for (int i=2; i<addrLen-1; i++) {
			tempBuf.append(toInt(addr[i]));
			tempBuf.append(".");
		}
		tempBuf.append(toInt(addr[addrLen-1]));

		return tempBuf.toString();
	}

	// This method converts a byte to an int
	private int
	toInt( byte n )
	{
		// Maps the signed byte range -128..127 onto 0..255, so (byte)0xC0 = -64 becomes 192.
		if (n < 0)
			return n + 256;
		else
			return n;
	}

}
