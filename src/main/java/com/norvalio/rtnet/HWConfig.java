package com.norvalio.rtnet;

/**
 * A base class for hardware configuration data from the server
 * <p>
 *
 */
public class HWConfig {
	/**
	 * Base for server hardware entries, with toString returning the name for display.
	 */
	protected int addresshandle;
	protected String name;
	
	/**
	 * Construct a hardware configuration information object.
	 *
	 * @param addresshandle a handle associated with this object
	 * @param name a name of the device
	 */
	public HWConfig( int addresshandle, String name ) {
		this.addresshandle = addresshandle;
		this.name = name;
	}
	
	/**
	 * Returns the handle associated with this object.
	 *
	 * @return the handle associated with this object
	 */
	public int getAddressHandle() { return addresshandle; }
	/**
	 * Returns the name of this object.
	 *
	 * @return the name of this object
	 */
	public String getName() { return name; }
	
	/**
	 * Returns the name of this object.
	 *
	 * @return the name of this object
	 */
	public String toString() { return name; }
}
