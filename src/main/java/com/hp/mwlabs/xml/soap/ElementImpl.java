/*
 * Gives a dom4j DOM element the SAAJ SOAPElement interface by mapping each SAAJ call to the
 * matching dom4j call. SAAJ Name arguments are cast to dom4j QName, so they must be NameImpl or
 * other QName instances. Named children go through addElement, which BodyImpl and DetailImpl
 * override to choose the child class. getDocumentFactory returns the ElementFactory singleton, so
 * the element creates its nodes with that factory.
 */
package com.hp.mwlabs.xml.soap;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.dom4j.Attribute;
import org.dom4j.DocumentFactory;
import org.dom4j.Namespace;

public class ElementImpl extends org.dom4j.dom.DOMElement implements SOAPElement {

  
  /**
   * Read once when the class loads; ElementFactory's singleton exists by then because it is built
   * in ElementFactory's own static initializer.
   */
  private static DocumentFactory DOCUMENT_FACTORY = ElementFactory.getInstance();
  
  /**
   * Held per instance; it names the encodingStyle attribute in the SOAP namespace, which
   * getEncodingStyle and setEncodingStyle read and write.
   */
  private Name encodingStyleAttName = NameImpl.create("encodingStyle", NameImpl.soapNamespace);
  
  public ElementImpl(NameImpl inQName) {
    super(inQName);
  }

  public ElementImpl(String localName) {
    super(localName);
  }

  // javax.xml.soap.Node methods

  public void detachNode() {
    super.detach();
  }

  public void recycleNode() {
    // Only detaches the element; nothing is reset or pooled.
    detachNode();
  }

  public String getValue() {
    return getText();
  }

  public SOAPElement getParentElement() {
    return (SOAPElement) getParent();
  }

  public void setParentElement(javax.xml.soap.SOAPElement parent) {
    setParent((org.dom4j.Element) parent);
  }

  // javax.xml.soap.SOAPElement methods

  public javax.xml.soap.SOAPElement addAttribute(Name name, String value) throws SOAPException {
    // The cast requires that the Name is a dom4j QName; the element itself is returned so calls
    // can be chained.
    addAttribute((org.dom4j.QName) name, value);
    return this;
  }

  public SOAPElement addChildElement(String name) throws SOAPException {
    return addChildElement(NameImpl.create(name));
  }

  public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
    // Attaches through dom4j, then sets the parent through the SAAJ interface.
    super.add((org.dom4j.Element) element);
    element.setParentElement(this);
    return element;
  }

  public javax.xml.soap.SOAPElement addChildElement(String localName, String prefix)
    throws SOAPException {
    // The prefix is resolved against namespaces in scope for this element.
    return addChildElement(NameImpl.create(localName, getNamespaceForPrefix(prefix)));
  }

  public SOAPElement addChildElement(String localName, String prefix, String uri) throws SOAPException {
    return addChildElement(NameImpl.create(localName, org.dom4j.Namespace.get(prefix, uri)));
  }

  public SOAPElement addChildElement(Name name) throws SOAPException {
    return (SOAPElement)addElement((NameImpl) name);
  }

  public javax.xml.soap.SOAPElement addNamespaceDeclaration(String prefix, String uri)
    throws SOAPException {
    addNamespace(prefix, uri);
    return this;
  }

  public javax.xml.soap.SOAPElement addTextNode(String text) throws SOAPException {
    addText(text);
    return this;
  }

  /** @return an iterator over the names of this element's attributes
   */
  public Iterator getAllAttributes() {
    return new Iterator() {
      // Maps each attribute to its QName as it is read. remove is passed to the attribute list
      // iterator underneath.
      java.util.Iterator orig = ElementImpl.this.attributes().listIterator();

      public boolean hasNext() {
        return orig.hasNext();
      }

      public Object next() {
        return ((org.dom4j.Attribute) orig.next()).getQName();
      }

      public void remove() {
        orig.remove();
      }
    };
  }

  public String getAttributeValue(Name name) {
    return attributeValue((org.dom4j.QName) name);
  }

  public Iterator getChildElements() {
    return elementIterator();
  }

  public Iterator getChildElements(Name name) {
    return elementIterator((org.dom4j.QName) name);
  }

  public Name getElementName() {
    return (Name)(getQName());
  }

  public String getEncodingStyle() {
    return getAttributeValue(encodingStyleAttName);
  }

  /** @return an iterator over the prefixes of the additional namespaces
   */
  public Iterator getNamespacePrefixes() {
    return new Iterator() {
      // Covers only namespaces declared on this element, not its own namespace and not any
      // inherited ones; remove is passed to the list iterator underneath.
      java.util.Iterator namespaces = ElementImpl.this.additionalNamespaces().listIterator();

      public boolean hasNext() {
        return namespaces.hasNext();
      }

      public Object next() {
        return ((Namespace) namespaces.next()).getPrefix();
      }

      public void remove() {
        namespaces.remove();
      }
    };
  }

  public String getNamespaceURI(String prefix) {
    // Returns null when the prefix is not in scope.
    Namespace ret = getNamespaceForPrefix(prefix);
    String uri = null;
    if (ret != null) {
      uri = ret.getURI();
    }
    return uri;
  }

  public boolean removeAttribute(Name name) {
    org.dom4j.Attribute att = attribute((org.dom4j.QName) name);
    if (att != null) {
      // Gives false when no attribute has that name, otherwise the result of dom4j's remove.
      return remove(att);
    } else {
      return false;
    }
  }

  public boolean removeNamespaceDeclaration(String prefix) {
    Namespace namespace = getNamespaceForPrefix(prefix);
    // The prefix is looked up in scope, so the namespace found may belong to an ancestor; dom4j's
    // remove then reports whether this element held it.
    if (namespace != null) {
      return remove(namespace);
    } else {
      return false;
    }
  }

  public void setEncodingStyle(java.lang.String encodingStyle) throws SOAPException {
    // Updates the value if the attribute exists and adds it otherwise, so there is never a second
    // copy.
    Attribute att = attribute((org.dom4j.QName) encodingStyleAttName);
    if (att != null) {
      att.setValue(encodingStyle);
    } else {
      addAttribute(encodingStyleAttName, encodingStyle);
    }
  }
  
	/**
	 * dom4j asks this method for the factory it uses when this element creates new nodes.
	 */
	protected org.dom4j.DocumentFactory getDocumentFactory(){
		return DOCUMENT_FACTORY;
	}

}
