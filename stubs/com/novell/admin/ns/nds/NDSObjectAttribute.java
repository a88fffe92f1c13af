// Stand-in for the host's NDS attribute: its values, in order.
package com.novell.admin.ns.nds;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class NDSObjectAttribute
{
	private Object[] values;

	public NDSObjectAttribute( Object[] values )
	{
		this.values = values;
	}

	public Enumeration getValueComponents()
	{
		return Collections.enumeration( Arrays.asList( values ) );
	}
}
