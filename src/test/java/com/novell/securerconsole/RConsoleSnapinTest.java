/*
 * Drives both remote-console snap-ins as the host would. Each test builds a one-server selection
 * in an NDS namespace, initialises the snap-in with a context of its own type, clicks its first
 * menu item and reads back the arguments RConsoleJApplication prints to System.out. The tests pin
 * down how the server's Version string picks the port or starts nothing, how TCP, UDP and IPX
 * addresses fill the fields, and when initialisation declines.
 */
package com.novell.securerconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JMenuItem;

import org.junit.Test;

public class RConsoleSnapinTest
{
	private static final ValueList TCP = new ValueList( 9, new byte[] { 0x08, 0x12, 127, 0, 0, 1 } );
	private static final ValueList UDP = new ValueList( 8, new byte[] { 0x08, 0x12, 127, 0, 0, 3 } );
	private static final ValueList IPX = new ValueList( 0, new byte[] {
		0, 0, (byte)0xab, (byte)0xcd, 0, 0, 0x1b, 0x2c, 0x3d, (byte)0xae, 0x04, 0x51 } );
	/**
	 * The IPX network and node bytes in hex, joined by a colon; the two trailing socket bytes do
	 * not appear in it.
	 */
	private static final String IPX_STRING = "0000abcd:00001b2c3dae";
	private static final String STARTED = "RConsoleJApplication started with ";

	// A selection of one server object, held by an NDS namespace as the host reads it
	private static ObjectEntryCollection server( String version, ValueList... addresses )
	{
		NSObject server = new NSObject();
		server.setAttribute( "Version", new NDSObjectAttribute( new Object[] { new StringValue( version ) } ) );
		server.setAttribute( "Network Address", new NDSObjectAttribute( addresses ) );
		return new ObjectEntryCollection( new ObjectEntry[] { new NDSNamespace().addObject( server ) } );
	}

	private static Snapin[] snapins()
	{
		return new Snapin[] { new RConsoleMenuSnapin(), new RConsolePopupMenuSnapin() };
	}

	// Initialises the snap-in for the selection, with the context of its own type
	private static boolean init( Snapin snapin, ObjectEntryCollection selection )
	{
		// The popup check comes first, so a class implementing both interfaces would get the popup
		// type.
		if ( snapin instanceof PopupMenuSnapin )
			return snapin.initSnapin( new InitSnapinInfo( null, Shell.SNAPIN_POPUP_MENU, new PopupMenuSnapinContext( selection ) ) );
		return snapin.initSnapin( new InitSnapinInfo( null, Shell.SNAPIN_MENU, new MenuSnapinContext( selection ) ) );
	}

	// Clicks the item and returns the values that the remote console was started with, if any
	private static String click( JMenuItem item )
	{
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush makes each println land in the buffer at once.
		System.setOut( new PrintStream( captured, true ) );
		try
		{
			item.doClick();
		}
		finally
		{
			// Restored in finally so a throwing action does not leave System.out redirected for
			// later tests.
			System.setOut( out );
		}
		StringBuilder starts = new StringBuilder();
		// Each started line adds its text after the prefix, so two starts are concatenated and
		// none gives the empty string.
		for ( String line : captured.toString().split( "\\r?\\n" ) )
		{
			if ( line.startsWith( STARTED ) )
				starts.append( line.substring( STARTED.length() ) );
		}
		return starts.toString();
	}

	// Loads the snap-in for a server with these values and clicks its item
	private static String start( Snapin snapin, String version, ValueList... addresses )
	{
		// init must accept the server, or the test fails here before any click.
		assertTrue( init( snapin, server( version, addresses ) ) );
		JMenuItem[] items = ( snapin instanceof PopupMenuSnapin )
			? ( (PopupMenuSnapin)snapin ).getMenuItems() : ( (MenuSnapin)snapin ).getMenuItems();
		return click( items[0] );
	}

	@Test
	public void toolsMenuItemStartsTheConsole()
	{
		RConsoleMenuSnapin snapin = new RConsoleMenuSnapin();
		assertTrue( init( snapin, server( "NetWare 5.00", TCP, IPX ) ) );
		JMenuItem item = snapin.getMenuItems()[0];

		assertEquals( "Tools", snapin.getMenuLocation() );
		assertEquals( "Remote Console", item.getText() );
		assertEquals( KeyEvent.VK_C, item.getMnemonic() );
		// The printed order is IP, IP port, IPX address, IPX port; version 5.00 on the menu
		// snap-in gives port 2034.
		assertEquals( "[127.0.0.1, 2034, " + IPX_STRING + ", 16800]", click( item ) );
	}

	@Test
	public void popupMenuItemStartsTheConsole()
	{
		assertEquals( "[127.0.0.1, 2036, " + IPX_STRING + ", 16800]",
			start( new RConsolePopupMenuSnapin(), "NetWare 5.70", TCP, IPX ) );
	}

	@Test
	public void eachVersionBranchStartsOnItsPort()
	{
		// The menu snap-in uses 2034 for 4.11 and 5.00 and 2036 for 5.60 and 5.70, while the popup
		// gives 2036 even for 4.11.
		String port2036 = "[127.0.0.1, 2036, " + IPX_STRING + ", 16800]";
		assertEquals( "[127.0.0.1, 2034, " + IPX_STRING + ", 16800]", start( new RConsoleMenuSnapin(), "NetWare 4.11", TCP, IPX ) );
		assertEquals( port2036, start( new RConsoleMenuSnapin(), "NetWare 5.60", TCP, IPX ) );
		assertEquals( port2036, start( new RConsoleMenuSnapin(), "NetWare 5.70", TCP, IPX ) );
		assertEquals( port2036, start( new RConsolePopupMenuSnapin(), "NetWare 4.11", TCP, IPX ) );
		assertEquals( port2036, start( new RConsolePopupMenuSnapin(), "NetWare 5.60", TCP, IPX ) );
	}

	@Test
	public void udpAddressIsTakenAsTheIp()
	{
		for ( Snapin snapin : snapins() )
			assertEquals( "[127.0.0.3, 2036, , 16800]", start( snapin, "NetWare 5.60", UDP ) );
	}

	@Test
	public void missingAddressStartsWithEmptyString()
	{
		for ( Snapin snapin : snapins() )
		{
			// A missing address kind becomes an empty field, while both ports are still printed.
			assertEquals( "[, 2036, " + IPX_STRING + ", 16800]", start( snapin, "NetWare 5.60", IPX ) );
			assertEquals( "[127.0.0.1, 2036, , 16800]", start( snapin, "NetWare 5.60", TCP ) );
		}
	}

	@Test
	public void unnamedNetWareVersionStartsNothing()
	{
		for ( Snapin snapin : snapins() )
			assertEquals( "", start( snapin, "NetWare 5.50", TCP, IPX ) );
	}

	@Test
	public void initDeclinesNonNetWareServerAndMissingSelection()
	{
		for ( Snapin snapin : snapins() )
		{
			// A version not naming NetWare, or a null selection, makes init return false.
			assertFalse( init( snapin, server( "Linux 5.0", TCP ) ) );
			assertFalse( init( snapin, null ) );
		}
	}

	@Test
	public void dynamicPassLoadsWithoutSelection()
	{
		for ( Snapin snapin : snapins() )
			assertTrue( snapin.initSnapin( new InitSnapinInfo( null, Shell.SNAPIN_DYNAMIC, null ) ) );
	}
}
