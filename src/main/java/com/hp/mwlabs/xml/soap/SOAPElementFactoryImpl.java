/*
 * Creates free-standing SOAP elements; the string forms build their names through NameImpl.create,
 * so those names come from ElementFactory's name cache.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPElementFactory;
import javax.xml.soap.SOAPException;

import org.dom4j.Namespace;

/**
 * Creates free-standing elements, which addChildElement(SOAPElement) then attaches.
 */
public class SOAPElementFactoryImpl extends SOAPElementFactory {

    public SOAPElement create(Name name) throws SOAPException {
        // The cast accepts only NameImpl names; any other Name implementation throws
        // ClassCastException.
        return new ElementImpl((NameImpl) name);
    }

    public SOAPElement create(String localName) throws SOAPException {
        return new ElementImpl(NameImpl.create(localName));
    }

    public SOAPElement create(String localName, String prefix, String uri) throws SOAPException {
        return new ElementImpl(NameImpl.create(localName, Namespace.get(prefix, uri)));
    }

}
