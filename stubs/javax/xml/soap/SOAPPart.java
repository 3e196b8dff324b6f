/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import javax.xml.transform.Source;

public abstract class SOAPPart {

    public abstract SOAPEnvelope getEnvelope() throws SOAPException;

    public abstract void setContent(Source source) throws SOAPException;

    public abstract Source getContent() throws SOAPException;

    public abstract String[] getMimeHeader(String name);

    public abstract void setMimeHeader(String name, String value);
}
