/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import javax.xml.messaging.Endpoint;

public abstract class SOAPConnection {

    public abstract SOAPMessage call(SOAPMessage request, Endpoint endpoint) throws SOAPException;

    public abstract void close() throws SOAPException;
}
