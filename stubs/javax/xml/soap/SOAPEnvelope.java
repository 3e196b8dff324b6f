/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public interface SOAPEnvelope extends SOAPElement {

    Name createName(String localName) throws SOAPException;

    Name createName(String localName, String prefix) throws SOAPException;

    Name createName(String localName, String prefix, String uri) throws SOAPException;

    SOAPHeader getHeader() throws SOAPException;

    SOAPBody getBody() throws SOAPException;

    SOAPHeader addHeader() throws SOAPException;

    SOAPBody addBody() throws SOAPException;
}
