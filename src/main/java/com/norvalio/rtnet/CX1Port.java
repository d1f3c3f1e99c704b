/*
 * Describes a hub port by its number, a type code from the constants above and a mutable enabled
 * flag. getTypeString maps the type code to a display name.
 */
package com.norvalio.rtnet;

public class CX1Port {
	public final static int AH = 1;
	public final static int MH_BB_PCI = 2;
	public final static int MH_BB_PCMCIA = 3;
	public final static int MH_ES_USB = 4;
	
	int number;
	int type;
	boolean enable;
	
	public CX1Port( int number, int type, boolean enable ) {
		this.number = number;
		this.type = type;
		this.enable = enable;
	}

	public int getNumber() { return number; }
	public int getType() { return type; }
	public boolean isEnabled() { return enable; }
	public void setEnabled( boolean enable ) { this.enable = enable; }
	public String getTypeString() {
		// A type code matching none of the four constants keeps this placeholder text.
		String str = "<type unknown>";
		switch( type ) {
		case AH: str = "Active Hub"; break;
		case MH_BB_PCI: str = "PCI / Mini Hub"; break;
		case MH_BB_PCMCIA: str = "PCMCIA / Mini Hub"; break;
		case MH_ES_USB: str = "Easy Sync Hub"; break;
		}
		return str;
	}
}
