/*
 * Represents a SOAP Fault body entry whose faultcode, faultactor and faultstring values are held
 * as text of child elements with names that have no namespace. Each getter returns the text of the
 * first matching child or null, and each setter rewrites that child or creates it on first use.
 * Children named detail are built as DetailImpl by the addElement override, and addDetail refuses
 * to add a second one.
 */
package com.hp.mwlabs.xml.soap;

import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.tree.AbstractElement;

public class FaultImpl extends BodyElementImpl implements SOAPFault {

    public FaultImpl(NameImpl name) {
        super(name);
    }

    public FaultImpl(String name) {
        super(name);
    }

    public void setFaultCode(String faultCode) throws SOAPException {
        setTextChildValue("faultcode", faultCode);
    }

    public String getFaultCode() {
        return getTextChildValue("faultcode");
    }

    public void setFaultActor(String faultActor) throws SOAPException {
        setTextChildValue("faultactor", faultActor);
    }

    public String getFaultActor() {
        return getTextChildValue("faultactor");
    }

    public void setFaultString(String faultString) throws SOAPException {
        setTextChildValue("faultstring", faultString);
    }

    public String getFaultString() {
        return getTextChildValue("faultstring");
    }

    public Detail getDetail() {
        return (DetailImpl) getChildElement("detail");
    }

    public Detail addDetail() throws SOAPException {
        if (getDetail() != null) {
            throw new SOAPException("Detail element already exists");
        }

        // getName gives "detail" no namespace, matching the lookup getDetail performs.
        return (DetailImpl) addChildElement(getName("detail"));
    }

    public Element addElement(QName qName) {
        ElementImpl elem = null;
        // Only the local name is checked, so a detail child in any namespace becomes a DetailImpl.
        if ("detail".equals(qName.getName())) {
            elem = new DetailImpl((NameImpl) qName);
        } else {
            elem = new ElementImpl((NameImpl) qName);
        }
        add(elem);
        return elem;
    }

    private NameImpl getName(String name) {
        return NameImpl.create(name);
    }

    /**
     * Returns the first child with that unqualified name, or null when there is none; later
     * duplicates are ignored by both getters and setters.
     */
    private ElementImpl getChildElement(String name) {
        Iterator iter = getChildElements(getName(name));
        if (iter.hasNext()) {
            return (ElementImpl) iter.next();
        }
        return null;
    }

    private String getTextChildValue(String name) {
        ElementImpl child = getChildElement(name);
        if (child != null) {
            return child.getValue();
        }
        return null;
    }

    /**
     * For example, setFaultCode("Server") followed by setFaultCode("Client") leaves a single
     * faultcode child whose text is "Client": the first call creates the child through addElement,
     * and the second finds it and replaces its text.
     */
    private void setTextChildValue(String name, String text) throws SOAPException {
        AbstractElement child = getChildElement(name);
        if (child != null) {
            child.setText(text);
        } else {
            SOAPElement element = (SOAPElement) addElement(getName(name));
            element.addTextNode(text);
        }
    }

}
