// Stand-in for the host's localization utility: only the label with an '&' mnemonic mark.
package com.novell.utility.localization;

import javax.swing.AbstractButton;

public class Loc
{
	// Sets the text without its '&' and makes the character after the '&' the mnemonic; a null
	// text, or one without '&', is set as it is.
	public static void setText( AbstractButton button, String text )
	{
		int mark = ( text == null ) ? -1 : text.indexOf( '&' );
		if ( mark == -1 )
		{
			button.setText( text );
			return;
		}
		button.setText( text.substring( 0, mark ) + text.substring( mark + 1 ) );
		button.setMnemonic( text.charAt( mark + 1 ) );
	}
}
