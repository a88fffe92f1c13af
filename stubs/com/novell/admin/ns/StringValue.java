// Stand-in for the host's directory value that holds a string.
package com.novell.admin.ns;

public class StringValue
{
	private String value;

	public StringValue( String value )
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
