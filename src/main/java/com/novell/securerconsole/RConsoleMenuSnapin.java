/*
 * Adds a menu item under the console's Tools menu that opens a remote console session to the
 * directory server object the user has selected. initSnapin runs first: it stores the shell and
 * the first selected entry, and it accepts the entry only if its first "Version" value contains
 * "NetWare". getMenuItems builds the item from the shared resource bundle and registers this
 * object as its listener. On a click, actionPerformed reads "Version" again, picks the IP port
 * from the version text, takes the first matching IP and IPX entries from "Network Address", and
 * starts RConsoleJApplication with them.
 */
package com.novell.securerconsole;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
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

/*
Menu Snapin.  Used to add new menu items under existing
menu placeholders.
*/
public final class RConsoleMenuSnapin
	implements MenuSnapin, DynamicSnapin, ActionListener
{

	/**
	 * Static, so every instance shares one bundle; initResources replaces it each time the
	 * constructor runs.
	 */
	private static ResourceBundle resources = null;
	private Shell shell;
	private JMenuItem rconsoleMenuItem;
	/**
	 * Set only by initSnapin in full mode, and actionPerformed reads it, so initSnapin must have
	 * run before the menu item is clicked.
	 */
	private ObjectEntry selectedObject;
	private NSObject nsObject;

	public RConsoleMenuSnapin()
	{
		super();
		initResources();
	}

	public boolean doSnapinsExist( Scope scope, SnapinContext context )
	{
		return( true );
	}

	public Snapin[] getSnapins( Scope scope, SnapinContext context )
	{
		// The snapin supplies itself as its only dynamic snapin, so the menu contributions come
		// from this same object.
		return new Snapin[]{ this };
	}

	public JMenuItem[] getMenuItems()
	{
	String	appName = null;
		// A new item is made on each call, so the field always holds the item built most recently.
		rconsoleMenuItem = new JMenuItem();

		try
		{
			appName = resources.getString("appName");
		}
		catch( MissingResourceException mre )
		{
			// TODO: Process localized resources load error
		}

		// If "appName" is missing, appName is still null here. The description lookup below is
		// outside the try, so a missing "rconjDescription" throws out of this method.
		Loc.setText( rconsoleMenuItem, appName ); // Enable mnemonics
        rconsoleMenuItem.getAccessibleContext().setAccessibleDescription(
                resources.getString("rconjDescription"));

		rconsoleMenuItem.addActionListener( this );

		return new JMenuItem[] { rconsoleMenuItem };
	}

	public String getMenuLocation()
	{
	String location = null;

		try
		{
			// The location is a fixed string, not a bundle lookup, so the catch cannot be reached.
			location = "Tools";
		}
		catch( MissingResourceException mre )
		{
			// TODO: Process localized resources load error
		}

		return location;
	}

	public String getSnapinName()
	{
	String name = null;

		try
		{
			name = resources.getString("msnapinName");
		}
		catch( MissingResourceException mre )
		{
			// TODO: Process localized resources load error
		}

		return name;
	}

	public String getSnapinDescription()
	{
	String desc = null;

		try
		{
			desc = resources.getString("msnapinDesc");
		}
		catch( MissingResourceException mre )
		{
			// TODO: Process localized resources load error
		}

		return desc;
	}

	public boolean initSnapin( InitSnapinInfo initInfo )
	{
		// Don't run on a failed prior resources load
		if ( resources == null)
			return false;

		// Don't run on other than full snapin mode - leave early
		if ( initInfo.getSnapinType() == Shell.SNAPIN_DYNAMIC )
			return true;	// OK to continue after leaving early

		// Get the object entry collection from the invocation context
		ObjectEntryCollection entries = ((MenuSnapinContext)initInfo.getSnapinContext()).getObjectCollection();

		if (entries == null )
			return false; // We require a valid object selection

		// Get the selected object
		selectedObject = entries.getFirstElement();

		shell = initInfo.getShell();

		try
		{

			// The details are cached in nsObject so that isNetWareServer can read the "Version"
			// attribute without another lookup.
			nsObject = ((NDSNamespace)selectedObject.getNamespace())
				.getDetails( selectedObject);

			if (!isNetWareServer())
			{
				return false;
			}
		}
		catch ( Exception e )
		{
			System.out.println("RConsolemenusnapin: Exception in initsnapin()");
			e.printStackTrace();
			return false;
		}
		return true;	// OK to continue
	}

	public void shutdownSnapin()
	{
	}

	public void actionPerformed( ActionEvent evt )
	{
		try
		{


			ObjectEntry dirserver = selectedObject;
			// The details are fetched again here, not taken from nsObject, so actionPerformed
			// reads the server's attributes as they are at click time.
			NDSObjectAttribute osAttribute = (NDSObjectAttribute)((NDSNamespace)dirserver.getNamespace())
								.getDetails(dirserver).getAttribute("Version");
			if (osAttribute != null)
			{

				Enumeration osValues = osAttribute.getValueComponents();
				// Every "Version" value is checked in turn, so a server with two matching values
				// starts two sessions.
				while (osValues.hasMoreElements())
				{
					String osVersion = ((StringValue)osValues.nextElement()).getValue();
					System.out.println("DS: "+osVersion);

					if (osVersion.indexOf("NetWare") != -1)
					{
						// The version tests run in order and match substrings. For example,
						// "NetWare 5.00" contains "NetWare 5.0" and is given IP port "2034", while
						// "NetWare 5.60" is given "2036". The IPX port is "16800" in all three
						// branches.
						if (osVersion.indexOf("NetWare 4") != -1 || osVersion.indexOf("NetWare 5.0") != -1)
						{
							System.out.println("NetWare 4 or 5 detected\n");

							String host[] = getServerIPAddressesFromNDSNamespace(dirserver); 

							// An address that cannot be found becomes an empty string, so the
							// session still starts with just the other transport.
							if (host == null)
							{
							  host = new String[1];
							  host[0] = "";
							}

							// Get IPX Address if possible
							String[] hostx = getServerIPXAddressesFromNDSNamespace(dirserver);

							if (hostx == null)
							{
							  hostx = new String[1];
							  hostx[0] = "";
							}
						    startRConsole( host[0], "2034", hostx[0], "16800" );
						}
						else if (osVersion.indexOf("NetWare 5.6") != -1)
						{
							System.out.println("Netware 6 detected\n"); 

							String host[] = getServerIPAddressesFromNDSNamespace(dirserver); 

							if (host == null)
							{
							  host = new String[1];
							  host[0] = "";
							}
							// Get IPX Address if possible
							String[] hostx = getServerIPXAddressesFromNDSNamespace(dirserver);

							if (hostx == null)
							{
							  hostx = new String[1];
							  hostx[0] = "";
							}
						    startRConsole( host[0], "2036", hostx[0], "16800" );
				 		}
						else if (osVersion.indexOf("NetWare 5.7") != -1)
						{
						  System.out.println("Netware 6.5 (Nakoma) detected\n"); 

				  			String host[] = getServerIPAddressesFromNDSNamespace(dirserver); 

							if (host == null)
							{
							  host = new String[1];
							  host[0] = "";
							}
							// Get IPX Address if possible
							String[] hostx = getServerIPXAddressesFromNDSNamespace(dirserver);

							if (hostx == null)
							{
							  hostx = new String[1];
							  hostx[0] = "";
							}
						    startRConsole( host[0], "2036", hostx[0], "16800" );
						}
						else
						{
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
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Returns a one-element array holding the first "Network Address" entry of type 0 in IPX text
	 * form. Entries whose facade cannot be built are skipped. The method returns null when there
	 * is no attribute, no match, or any other exception.
	 */
	private String[] getServerIPXAddressesFromNDSNamespace(ObjectEntry oe)
	{
		try{
			NDSObjectAttribute attrib = (NDSObjectAttribute)((NDSNamespace)oe.getNamespace())
								.getDetails(oe).getAttribute("Network Address");
			if (attrib != null)
			{


				Enumeration values = attrib.getValueComponents();
				while (values.hasMoreElements())
				{				
					ValueList tnaPair = (ValueList)values.nextElement();
					
					NetAddressFacade nAF = null;
					try
					{
						nAF = new NetAddressFacade(tnaPair);
					}
					catch( Exception e )
					{
						continue;
					}

					if (nAF.getAddressType() == 0L)
					{
						byte[] addBytes = nAF.getAddress();
						String[] list = new String[1];

						list[0] = createIPXAddrStr(addBytes);
						System.out.println("IPX Address: " + list[0]);

						return list;

					}
				}
			}
		}
		catch ( Exception e )
		{
		}
		return null;
	}


	/**
	 * The first four bytes are written as zero-padded hex pairs, then a colon, then each byte from
	 * index 4 up to the third-to-last byte as two hex nibbles; the last two bytes are left out.
	 * For example, 12 bytes 00 00 00 01 00 00 1b 21 3c 4d xx xx give "00000001:00001b213c4d". The
	 * array needs at least four bytes, or indexing throws, and the caller's catch then turns that
	 * into null.
	 */
	private String createIPXAddrStr( byte[] address ) {
		  // IPX network address.

		  int len = address.length;
		  StringBuffer addrStr = new StringBuffer();

		  System.out.println("DEBUG : " + address + ".");
		  for( int i = 0 ; i < 4 ; i++ ){
			  if((address[i] & 0xFF) <= 0xF)
				   addrStr.append('0');
			  addrStr.append(Integer.toHexString(address[i] & 0xFF));
			  System.out.println("DEBUG " + address[i] + "-" + Integer.toHexString(address[i] & 0xFF));
		  }
		  addrStr.append(":");

		  for( int i = 4 ; i < len-2 ; i++ )
		  {

			  String  s = Integer.toHexString((address[i] & 0xF0) >> 4);
	  		  System.out.println("DEBUG " + address[i] + "-" + s);
			  addrStr.append(s);

			  s = Integer.toHexString(address[i] & 0x0F);
			  System.out.println("DEBUG " + address[i] + "-" + s);
			  addrStr.append(s);
		  }

		  return addrStr.toString();
	}

	/**
	 * Returns the first "Network Address" entry whose type is 9 or 8, in dotted form. Unlike the
	 * IPX search, an exception while building any one facade ends the whole search and returns
	 * null.
	 */
	private String[] getServerIPAddressesFromNDSNamespace(ObjectEntry oe)
	{
		try{
			NDSObjectAttribute attrib = (NDSObjectAttribute)((NDSNamespace)oe.getNamespace())
								.getDetails(oe).getAttribute("Network Address");
			if (attrib != null)
			{
				Enumeration values = attrib.getValueComponents();
				while (values.hasMoreElements())
				{				
					ValueList tnaPair = (ValueList)values.nextElement();
					NetAddressFacade nAF = (NetAddressFacade)tnaPair.createFacade();
					if (nAF.getAddressType() == 9L || nAF.getAddressType() == 8L)
					{
						byte[] addBytes = nAF.getAddress();
						String[] list = new String[1];
						list[0] = createIPAddrStr(addBytes);
						System.out.println("IP Address: " + list[0]);
						return list;
					}
				}
			}
		}
		catch ( Exception e )
		{
		}
		return null;
	}


	private String createIPAddrStr( byte[] address ) {
		// Internet address.
		int len = address.length;
		StringBuffer addrStr = new StringBuffer();
	
		for( int i = 2 ; i < len-1 ; i++ ){
			addrStr.append( toInt(address[i]) );
			addrStr.append('.');
		}
	
		addrStr.append( toInt(address[len-1]));
	
	    return addrStr.toString();
	}

	/**
	 * Converts a signed byte to the range 0 to 255; for example, -2 becomes 254.
	 */
	private int toInt( byte b ) {
	
		if ( b < 0 )
			return b + 256;
		return b;
	}


	/**
	 * Uses the shell stored by initSnapin as the dialog's parent frame. A missing message key
	 * means no dialog is shown.
	 */
	private void displayError()
	{

		try
		{
			String errString	= resources.getString("noIPAddrMsg");
			// Display an error
			NMsgBox errMsgBox = new NMsgBox(	shell.getShellFrame(),
												resources.getString("rconjErrMsg"),
												errString,
												3 );

				errMsgBox.show();
		}
		catch( MissingResourceException mre )
		{
					// TODO: Process localized resources load error
		}
	}

	//---------------------------------------------------------------------
	// Private Methods
	//---------------------------------------------------------------------
	private static void initResources()
	{
		// The compiled default bundle is set first, so if the locale lookup throws, resources
		// still holds a usable bundle.
		resources = new rconsolesnapinresources();
	
		try
		{
			resources = ResourceBundle.getBundle(
					"com.novell.securerconsole.rconsolesnapinresources", Locale.getDefault());
		}
		catch( MissingResourceException mre ) { }
	}


	private void startRConsole( String ip, String ipPort, String ipx, String ipxPort )
	{
		System.out.println( ip );
		// RConsoleJApplication receives the values in the order IP, IP port, IPX, IPX port.
		String[] params = {ip, ipPort, ipx, ipxPort};
		
		new RConsoleJApplication( params, true );
    }

	
	private boolean isNetWareServer()
	{
		// Only the first "Version" value is checked. A missing attribute or an empty value list
		// makes the server count as not NetWare.
		NDSObjectAttribute osAttrib = (NDSObjectAttribute)nsObject.getAttribute("Version");

		String version;

		if (osAttrib != null)
		{
			System.out.println("Read OS Name successfully");
			Enumeration values = osAttrib.getValueComponents();
			if (values.hasMoreElements())
			{
				version = ((StringValue)values.nextElement()).getValue();
				System.out.println("Server OS: "+version);
			}
			else
			{
				return false;
			}
		}
		else
		{
			System.out.println("got null for OS Name");
			return false;
		}
	
		if (version.lastIndexOf("NetWare") == -1)
		{
			return false;
		}
		else
			return true;
	}

	/**
	 * Does the same search as getServerIPAddressesFromNDSNamespace, but on the nsObject cached by
	 * initSnapin, and with no catch, so any exception reaches the caller.
	 */
	private String[] getIPAddresses()
	{
		NDSObjectAttribute attrib = (NDSObjectAttribute)nsObject.getAttribute("Network Address");

		if (attrib != null)
		{
			Enumeration values = attrib.getValueComponents();
			while (values.hasMoreElements())
			{
				ValueList tnaPair = (ValueList)values.nextElement();
				NetAddressFacade nAF = (NetAddressFacade)tnaPair.createFacade();
				if (nAF.getAddressType() == 9L || nAF.getAddressType() == 8L)
				{
					// for iPX: 0L
					byte[] addBytes = nAF.getAddress();
					String[] list = new String[1];
					list[0] = createIPAddrStr(addBytes);
					System.out.println("IP Address: " + list[0]);
					return list;
				}
			}
		}
		return null;
	}


}
