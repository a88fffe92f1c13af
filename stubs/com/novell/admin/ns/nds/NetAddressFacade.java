// Stand-in for the host's reading of a Network Address value. Address types: 0 IPX, 8 UDP,
// 9 TCP. TCP and UDP bytes: 2 port, then 4 IP; IPX bytes: 4 network, 6 node, then 2 socket.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class NetAddressFacade
{
	private ValueList value;

	public NetAddressFacade( ValueList value )
	{
		this.value = value;
	}

	public int getAddressType()
	{
		return value.getAddressType();
	}

	public byte[] getAddress()
	{
		return value.getAddress();
	}
}
