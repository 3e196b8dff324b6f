package com.hp.mwlabs.xml.soap;

import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.dom.DOMNamespace;

/**
 * A SOAP name that is also a dom4j QName, so it names elements and attributes directly. Its
 * namespace is always a DOMNamespace.
 */
public class NameImpl extends QName implements javax.xml.soap.Name {

    /**
     * The SOAP 1.1 envelope namespace.
     */
    public static Namespace soapNamespace = new DOMNamespace("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

    public NameImpl(String localName, Namespace namespace) {
        super(localName, toDOMNamespace(namespace));
    }

    /**
     * A null namespace is no namespace.
     */
    private static Namespace toDOMNamespace(Namespace namespace) {
        if (namespace instanceof DOMNamespace) {
            return namespace;
        } else if (namespace == null) {
            return new DOMNamespace("", "");
        }
        return new DOMNamespace(namespace.getPrefix(), namespace.getURI());
    }

    /**
     * Both create methods go through ElementFactory's name cache.
     */
    public static NameImpl create(String localName) {
        return (NameImpl) ElementFactory.getInstance().createQName(localName);
    }

    public static NameImpl create(String localName, Namespace namespace) {
        return (NameImpl) ElementFactory.getInstance().createQName(localName, namespace);
    }

    public String getLocalName() {
        return getName();
    }

    public String getPrefix() {
        return getNamespacePrefix();
    }

    public String getURI() {
        return getNamespaceURI();
    }

}
