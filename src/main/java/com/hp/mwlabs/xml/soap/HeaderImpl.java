/*
 * Represents the SOAP Header element. Its addElement override makes each child added through it a
 * HeaderElementImpl, which is what the casts in addHeaderElement and getHeaderElements rely on.
 * Entries can be selected by actor, either kept in place (examine) or detached from the header
 * (extract).
 */
package com.hp.mwlabs.xml.soap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.dom4j.Element;
import org.dom4j.QName;

public class HeaderImpl extends ElementImpl implements SOAPHeader {

    public HeaderImpl() {
        super(NameImpl.create("Header", NameImpl.soapNamespace));
    }

    public HeaderImpl(NameImpl name) {
        super(name);
    }

    public SOAPHeaderElement addHeaderElement(Name name) throws SOAPException {
        return (SOAPHeaderElement) addChildElement(name);
    }

    public Iterator examineHeaderElements(String actor) {
        return getHeaderElements(actor, false);
    }

    public Iterator extractHeaderElements(String actor) {
        return getHeaderElements(actor, true);
    }

    /**
     * A null actor selects only entries that have no actor; otherwise matching ignores case.
     * Matches are collected into a list before any are detached, so the child iterator is never
     * walked while nodes are being removed, and the returned iterator runs over that list rather
     * than the live children.
     */
    public Iterator getHeaderElements(String actor, boolean remove) {
        Iterator elements = getChildElements();
        List foundElements = new ArrayList();
        if (actor == null) {
            while (elements.hasNext()) {
                SOAPHeaderElement element = (SOAPHeaderElement) elements.next();
                if (element.getActor() == null) {
                    foundElements.add(element);
                }
            }
        } else {
            while (elements.hasNext()) {
                SOAPHeaderElement element = (SOAPHeaderElement) elements.next();
                // Calling equalsIgnoreCase on the given actor means entries without an actor never
                // match a non-null actor.
                if (actor.equalsIgnoreCase(element.getActor())) {
                    foundElements.add(element);
                }
            }
        }
        if (remove) {
            for (int i = 0; i < foundElements.size(); i++) {
                SOAPHeaderElement el = (SOAPHeaderElement) foundElements.get(i);
                el.detachNode();
            }
        }
        return foundElements.listIterator();
    }

    public Element addElement(QName qName) {
        ElementImpl elem = new HeaderElementImpl((NameImpl) qName);
        add(elem);
        return elem;
    }

}
