/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import java.util.Iterator;

public interface SOAPElement extends Node {

    SOAPElement addAttribute(Name name, String value) throws SOAPException;

    SOAPElement addChildElement(Name name) throws SOAPException;

    SOAPElement addChildElement(String localName) throws SOAPException;

    SOAPElement addChildElement(String localName, String prefix) throws SOAPException;

    SOAPElement addChildElement(String localName, String prefix, String uri) throws SOAPException;

    SOAPElement addChildElement(SOAPElement element) throws SOAPException;

    SOAPElement addNamespaceDeclaration(String prefix, String uri) throws SOAPException;

    SOAPElement addTextNode(String text) throws SOAPException;

    Iterator getAllAttributes();

    String getAttributeValue(Name name);

    Iterator getChildElements();

    Iterator getChildElements(Name name);

    Name getElementName();

    String getEncodingStyle();

    Iterator getNamespacePrefixes();

    String getNamespaceURI(String prefix);

    boolean removeAttribute(Name name);

    boolean removeNamespaceDeclaration(String prefix);

    void setEncodingStyle(String encodingStyle) throws SOAPException;
}
