/*
 * Returns a new HttpSOAPConnection on each call, which picks up the static proxy defaults as they
 * stand at that moment.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

public class HttpSOAPConnectionFactory extends SOAPConnectionFactory {

    public SOAPConnection createConnection() throws SOAPException {
        return new HttpSOAPConnection();
    }

}
