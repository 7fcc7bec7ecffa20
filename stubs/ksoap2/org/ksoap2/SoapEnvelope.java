/*
 * Stand-in for the ksoap2 library, which no registry reached here serves: only the members that
 * this app calls, written from its callers. Compiled with the app by the build (pom.xml).
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1, the only version this stand-in writes. */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public String enc = "http://schemas.xmlsoap.org/soap/encoding/";
	public String xsd = "http://www.w3.org/2001/XMLSchema";
	public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
	public String encodingStyle;

	public SoapEnvelope(int version) {
	}
}
