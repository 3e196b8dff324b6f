/*
 * Creates MessageImpl instances, either empty or populated from MIME headers and an input stream.
 * The stream form has the same signature that HttpSOAPConnection calls on its factory to turn an
 * HTTP reply into a message.
 */
package com.hp.mwlabs.xml.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class MessageFactoryImpl extends MessageFactory {

    public SOAPMessage createMessage() throws SOAPException {
        return new MessageImpl();
    }

    /**
     * populates the message with the data from the inputstream
     */
    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return new MessageImpl(headers, in);
    }

}
