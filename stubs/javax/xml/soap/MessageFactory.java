/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class MessageFactory {

    /**
     * Finds the implementation registered in META-INF/services.
     */
    public static MessageFactory newInstance() throws SOAPException {
        return (MessageFactory) newImplementation(MessageFactory.class);
    }

    static Object newImplementation(Class type) throws SOAPException {
        Iterator it = ServiceLoader.load(type).iterator();
        if (!it.hasNext()) {
            throw new SOAPException("No implementation of " + type.getName() + " is registered");
        }
        return it.next();
    }

    public abstract SOAPMessage createMessage() throws SOAPException;

    public abstract SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException;
}
