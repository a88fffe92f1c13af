// Stand-in for the host's directory value of one Network Address: its address type and bytes.
package com.novell.admin.ns;

import com.novell.admin.ns.nds.NetAddressFacade;

public class ValueList
{
	private int addressType;
	private byte[] address;

	public ValueList( int addressType, byte[] address )
	{
		this.addressType = addressType;
		this.address = address;
	}

	public int getAddressType()
	{
		return addressType;
	}

	public byte[] getAddress()
	{
		return address;
	}

	// A facade that reads this value as a network address.
	public Object createFacade()
	{
		return new NetAddressFacade( this );
	}
}
