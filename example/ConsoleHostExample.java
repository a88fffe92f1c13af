// An example that does the console host's part, on the stand-ins in stubs/: it puts one server
// object into an NDS namespace, loads each registered snap-in for it, prints its menu items and
// clicks each one. Arguments: the server's Version value, then each Network Address as
// type:hexbytes (0 IPX, 8 UDP, 9 TCP). Run on the built classes:
//   java -cp target/classes example/ConsoleHostExample.java "NetWare 5.00.09" 9:00007f000001
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.securerconsole.RConsoleRegistration;

import java.util.HexFormat;

import javax.swing.JMenuItem;

/**
 * Plays the console host against the registration: it builds a one-server selection, then loads,
 * lists and clicks every menu item that each registered dynamic snap-in yields.
 */
public class ConsoleHostExample
{
	public static void main( String[] args ) throws Exception
	{
		NSObject server = new NSObject();
		// Version holds a single string value, and args[0] must be present or this line throws
		// ArrayIndexOutOfBoundsException.
		server.setAttribute( "Version", new NDSObjectAttribute( new Object[] { new StringValue( args[0] ) } ) );
		// One Network Address value per remaining argument, so with only a version the attribute
		// has no values.
		Object[] addresses = new Object[args.length - 1];
		for ( int i = 1; i < args.length; i++ )
		{
			String[] address = args[i].split( ":" );
			// For "9:00007f000001" the type is 9 and the bytes are the six parsed from hex; an
			// argument without a colon, or with an odd number of hex digits, throws.
			addresses[i - 1] = new ValueList( Integer.parseInt( address[0] ), HexFormat.of().parseHex( address[1] ) );
		}
		server.setAttribute( "Network Address", new NDSObjectAttribute( addresses ) );
		NDSNamespace namespace = new NDSNamespace();
		// The single entry keeps the namespace, which maps that entry back to the server object.
		ObjectEntryCollection selection = new ObjectEntryCollection( new ObjectEntry[] { namespace.addObject( server ) } );
		Shell shell = new Shell( null );

		for ( RegistrationItem item : new RConsoleRegistration().getRegistration() )
		{
			Scope scope = item.getScope();
			String type = scope.getSnapinType();
			// Each registered class needs a no-argument constructor and must implement
			// DynamicSnapin, or the cast throws ClassCastException.
			DynamicSnapin dynamic = (DynamicSnapin)Class.forName( item.getClassName() ).getDeclaredConstructor().newInstance();
			// The dynamic pass runs first with no context; a snap-in that declines, or reports
			// none for the scope, is skipped before getSnapins is called.
			if ( !dynamic.initSnapin( new InitSnapinInfo( shell, Shell.SNAPIN_DYNAMIC, null ) ) || !dynamic.doSnapinsExist( scope, null ) )
				continue;

			for ( Snapin snapin : dynamic.getSnapins( scope, null ) )
			{
				// Any scope type other than the menu constant gets a popup context.
				SnapinContext context = ( type == Shell.SNAPIN_MENU )
					? new MenuSnapinContext( selection ) : new PopupMenuSnapinContext( selection );
				boolean loaded = snapin.initSnapin( new InitSnapinInfo( shell, type, context ) );
				System.out.println( "Snap-in " + snapin.getSnapinName() + ( loaded ? ": loaded" : ": declined" ) );
				if ( !loaded )
					continue;

				String location;
				JMenuItem[] items;
				// The cast follows the scope type, so a class registered as a menu that does not
				// implement MenuSnapin throws here.
				if ( type == Shell.SNAPIN_MENU )
				{
					location = ( (MenuSnapin)snapin ).getMenuLocation();
					items = ( (MenuSnapin)snapin ).getMenuItems();
				}
				else
				{
					location = ( (PopupMenuSnapin)snapin ).getMenuLocation();
					items = ( (PopupMenuSnapin)snapin ).getMenuItems();
				}
				System.out.println( "  menu location: \"" + location + "\"" );
				for ( JMenuItem menuItem : items )
				{
					// The mnemonic is an int key code cast to char; for KeyEvent.VK_C it prints as
					// C.
					System.out.println( "  item: \"" + menuItem.getText() + "\", mnemonic " + (char)menuItem.getMnemonic() );
					// doClick fires the item's action listeners on this thread, so whatever the
					// action prints appears right after the item line.
					menuItem.doClick();
				}
			}
		}
	}
}
