/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public abstract class SOAPElementFactory {

    /**
     * Finds the implementation registered in META-INF/services.
     */
    public static SOAPElementFactory newInstance() throws SOAPException {
        return (SOAPElementFactory) MessageFactory.newImplementation(SOAPElementFactory.class);
    }

    public abstract SOAPElement create(Name name) throws SOAPException;

    public abstract SOAPElement create(String localName) throws SOAPException;

    public abstract SOAPElement create(String localName, String prefix, String uri) throws SOAPException;
}
