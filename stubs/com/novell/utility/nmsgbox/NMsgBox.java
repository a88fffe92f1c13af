// Stand-in for the host's message box: a plain modal dialog that shows the message.
package com.novell.utility.nmsgbox;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class NMsgBox
{
	private Frame frame;
	private String title;
	private String message;

	// The type picks the real box's buttons and icon; this stand-in shows a plain message.
	public NMsgBox( Frame frame, String title, String message, int type )
	{
		this.frame = frame;
		this.title = title;
		this.message = message;
	}

	public void show()
	{
		JOptionPane.showMessageDialog( frame, message, title, JOptionPane.PLAIN_MESSAGE );
	}
}
