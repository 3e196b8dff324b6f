/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public abstract class SOAPConnectionFactory {

    /**
     * Finds the implementation registered in META-INF/services.
     */
    public static SOAPConnectionFactory newInstance() throws SOAPException {
        return (SOAPConnectionFactory) MessageFactory.newImplementation(SOAPConnectionFactory.class);
    }

    public abstract SOAPConnection createConnection() throws SOAPException;
}
