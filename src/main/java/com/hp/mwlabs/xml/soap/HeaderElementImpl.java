/*
 * Represents a SOAP header entry that exposes the actor and mustUnderstand attributes. Reads look
 * for the attribute in the SOAP namespace first and then for one with no namespace. Writes only
 * ever touch the SOAP-namespace attribute, and any SOAPException raised while writing is
 * swallowed.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeaderElement;

import org.dom4j.Attribute;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class HeaderElementImpl extends ElementImpl implements SOAPHeaderElement {

    /**
     * These four attribute names are built in both constructors and used for every lookup and
     * write of actor and mustUnderstand.
     */
    Name actorAttName;

    Name actorAttNameWithoutNS;

    Name mustUnderstandAttName;

    Name mustUnderstandAttNameWithoutNS;

    public HeaderElementImpl(NameImpl name) {
        super(name);
        actorAttName = NameImpl.create("actor", NameImpl.soapNamespace);
        actorAttNameWithoutNS = NameImpl.create("actor", Namespace.NO_NAMESPACE);
        mustUnderstandAttName = NameImpl.create("mustUnderstand", NameImpl.soapNamespace);
        mustUnderstandAttNameWithoutNS = NameImpl.create("mustUnderstand", Namespace.NO_NAMESPACE);
    }

    public HeaderElementImpl(String localName) {
        super(localName);
        actorAttName = NameImpl.create("actor", NameImpl.soapNamespace);
        actorAttNameWithoutNS = NameImpl.create("actor", Namespace.NO_NAMESPACE);
        mustUnderstandAttName = NameImpl.create("mustUnderstand", NameImpl.soapNamespace);
        mustUnderstandAttNameWithoutNS = NameImpl.create("mustUnderstand", Namespace.NO_NAMESPACE);
    }

    public String getActor() {
        String actor = getAttributeValue(actorAttName);

        // Fall back to the actor attribute without a namespace.
        if (actor == null) {
            actor = getAttributeValue(actorAttNameWithoutNS);
        }
        return actor;
    }

    public boolean getMustUnderstand() {
        String result = getAttributeValue(mustUnderstandAttName);

        // Fall back to the mustUnderstand attribute without a namespace.
        if (result == null) {
            result = getAttributeValue(mustUnderstandAttNameWithoutNS);
        }
        // Only the exact text "1" counts as true; "0", "true" or a missing attribute all give
        // false.
        return (result != null) && result.equals("1");
    }

    /**
     * An existing actor attribute with no namespace is left unchanged, but getActor still returns
     * the new value because it checks the SOAP-namespace attribute first.
     */
    public void setActor(String actor) {
        try {
            Attribute att = attribute((QName) actorAttName);
            if (att != null) {
                att.setValue(actor);
            } else {
                addAttribute(actorAttName, actor);
            }
        } catch (SOAPException e) {
            // ignore setting of property
        }
    }

    public void setMustUnderstand(boolean mustUnderstand) {
        try {
            Attribute att = attribute((QName) mustUnderstandAttName);
            if (att != null) {
                // The boolean is written as "0" or "1", the only form getMustUnderstand reads back
                // as true.
                att.setValue(mustUnderstand == false ? "0" : "1");
            } else {
                addAttribute(mustUnderstandAttName, mustUnderstand == false ? "0" : "1");
            }
        } catch (SOAPException e) {
            // ignore setting of property
        }
    }

}
