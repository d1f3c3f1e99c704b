package com.norvalio.rtnet;

/**
 * The version of a Real-Time server, as four unsigned 16-bit parts.
 * <p>
 *
 * @see RTNetClient#getServerVersion()
 */
public class Version {
	/**
	 * Held as int so that a part up to 65535 keeps its unsigned value, which a Java short could
	 * not.
	 */
	protected int major;
	protected int minor;
	protected int build;
	protected int revision;
	
	/**
	 * Construct a version information object.
	 *
	 * @param major the major version number
	 * @param minor the minor version number
	 * @param build the build number
	 * @param revision the revision number
	 */
	public Version( int major, int minor, int build, int revision ) {
		// Parts are stored as given, with no range check.
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}
	
	/**
	 * Returns the major version number.
	 *
	 * @return the major version number
	 */
	public int getMajor() { return major; }
	/**
	 * Returns the minor version number.
	 *
	 * @return the minor version number
	 */
	public int getMinor() { return minor; }
	/**
	 * Returns the build number.
	 *
	 * @return the build number
	 */
	public int getBuild() { return build; }
	/**
	 * Returns the revision number.
	 *
	 * @return the revision number
	 */
	public int getRevision() { return revision; }
}
