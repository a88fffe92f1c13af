// Stand-in for the remote-console application, which commands the server: it only prints the
// values it was started with and connects nowhere.
package com.novell.application.securerconsolej;

import java.util.Arrays;

public class RConsoleJApplication
{
	// args: IP address, IP port, IPX address, IPX port.
	public RConsoleJApplication( String[] args, boolean fromSnapin )
	{
		System.out.println( "RConsoleJApplication started with " + Arrays.toString( args ) );
	}
}
