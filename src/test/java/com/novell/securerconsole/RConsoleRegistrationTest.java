/*
 * Checks what RConsoleRegistration returns. By default it returns a menu item and a popup item,
 * both scoped to NCP Server objects in the NDS namespace. With rmver=Both in its property file it
 * returns only the popup, whose menu item is then labelled Remote Management.
 */
package com.novell.securerconsole;

import static org.junit.Assert.assertEquals;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

public class RConsoleRegistrationTest
{
	private static void assertItem( String snapinType, Class snapinClass, RegistrationItem item )
	{
		// Only a NamespaceTypeScope is expected, and any other scope class fails this cast.
		NamespaceTypeScope scope = (NamespaceTypeScope)item.getScope();
		assertEquals( snapinType, scope.getSnapinType() );
		assertEquals( NDSNamespace.name, scope.getNamespaceName() );
		assertEquals( "NCP Server", scope.getObjectType() );
		assertEquals( snapinClass.getName(), item.getClassName() );
	}

	@Test
	public void registersMenuAndPopupSnapinsForNcpServers()
	{
		RegistrationItem[] items = new RConsoleRegistration().getRegistration();

		assertEquals( 2, items.length );
		assertItem( Shell.SNAPIN_MENU, RConsoleMenuSnapin.class, items[0] );
		assertItem( Shell.SNAPIN_POPUP_MENU, RConsolePopupMenuSnapin.class, items[1] );
	}

	@Test
	public void rmverBothRegistersOnlyThePopupAsRemoteManagement() throws IOException
	{
		File file = new File( RConsoleRegistration.PROPERTY_FILE );
		try
		{
			FileWriter writer = new FileWriter( file );
			writer.write( "rmver=Both\n" );
			writer.close();

			RegistrationItem[] items = new RConsoleRegistration().getRegistration();

			assertEquals( 1, items.length );
			assertItem( Shell.SNAPIN_POPUP_MENU, RConsolePopupMenuSnapin.class, items[0] );
			assertEquals( "Remote Management", new RConsolePopupMenuSnapin().getMenuItems()[0].getText() );
		}
		finally
		{
			// The file and the static indy field are reset even when an assertion fails, so the
			// default registration holds for tests that run later in the same JVM.
			file.delete();
			RConsolePopupMenuSnapin.indy = false;
		}
	}
}
