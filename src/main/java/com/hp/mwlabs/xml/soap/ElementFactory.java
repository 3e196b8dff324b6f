/*
 * Serves as the dom4j document factory for SOAP trees, so parsed and built documents get
 * SOAP-aware node classes. Elements ask for it through ElementImpl.getDocumentFactory.
 * createElement turns Envelope, Body and Header in the SOAP namespace into their own classes and
 * everything else into ElementImpl. Entities and processing instructions are rejected by throwing.
 * QNames come from a NameCache bound to this factory.
 */
package com.hp.mwlabs.xml.soap;

import java.util.Map;

import javax.xml.soap.SOAPException;

import org.apache.log4j.Category;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Entity;
import org.dom4j.Namespace;
import org.dom4j.ProcessingInstruction;
import org.dom4j.QName;
import org.dom4j.Text;
import org.dom4j.dom.DOMDocumentFactory;

public class ElementFactory extends DOMDocumentFactory {

  /**
   * Shared instance handed out by getInstance and attached to every document that createDocument
   * makes.
   */
  protected static ElementFactory singleton = new ElementFactory();

  static Category logger = Category.getInstance(ElementFactory.class);

  ElementFactory() {
    cache = new NameCache(this);
  }
  
  public Document createDocument() {
    SOAPDOMDocument doc = new SOAPDOMDocument();
    // Binds the document to the shared instance, not to this one, so nodes created later in that
    // document use the singleton.
    doc.setDocumentFactory(singleton);
    return doc;
  }

  // org.dom4j.DocumentFactory methods
  public Element createElement(QName inQName) {
    Element ret = null;
    try {

      // The namespace is matched by URI, so any prefix is accepted. A Fault is not handled here
      // and becomes a plain ElementImpl; FaultImpl is made only through BodyImpl.addElement. Each
      // branch casts the QName to NameImpl, and a ClassCastException from that cast is not caught
      // below.
      if (inQName.getName().equals("Envelope") && NameImpl.soapNamespace.getURI().equals(inQName.getNamespace().getURI())) {
        ret = new EnvelopeImpl((NameImpl)inQName);
      } else if (inQName.getName().equals("Body") && NameImpl.soapNamespace.getURI().equals(inQName.getNamespace().getURI())) {
        ret = new BodyImpl((NameImpl)inQName);
      } else if (inQName.getName().equals("Header") && NameImpl.soapNamespace.getURI().equals(inQName.getNamespace().getURI())) {
        ret = new HeaderImpl((NameImpl)inQName);
      } else {
        ret = new ElementImpl((NameImpl)inQName);
      }
    } catch (SOAPException e) {
      e.printStackTrace();
      // invalidCreate throws, so a failed constructor ends in a RuntimeException and null is never
      // returned from this path.
      invalidCreate("Unexpected error in creating " + inQName);
    }

    return ret;
  }

  public Namespace createNamespace(String prefix, String uri) {
    return Namespace.get(prefix, uri);
  }

  public Entity createEntity(String name, String text) {
    // invalidCreate always throws, so the return after it is never reached.
    invalidCreate("Entities are illegal in a SOAP document");
    return null;
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data) {
    invalidCreate("PIs are illegal in a SOAP document");
    return null;
  }

  public ProcessingInstruction createProcessingInstruction(String target, Map data) {
    invalidCreate("PIs are illegal in a SOAP document");
    return null;
  }

  public QName createQName(String localName) {
    // All three createQName forms go to the NameCache made in the constructor, which ElementImpl
    // and the subclasses expect to yield NameImpl instances.
    return cache.get(localName);
  }

  public QName createQName(String localName, String namespaceURI) {
    return cache.get(localName, namespaceURI);
  }

  public QName createQName(String localName, Namespace namespace) {
    return cache.get(localName, namespace);
  }

  public Text createText(String text) {
    return new TextImpl(text);
  }

  public static DocumentFactory getInstance() {
    return singleton;
  }

 protected void invalidCreate(String msg) {
	  throw new RuntimeException(msg);
  }

}
