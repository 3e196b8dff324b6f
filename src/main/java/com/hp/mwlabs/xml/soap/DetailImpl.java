/*
 * Models the Detail of a SOAP fault, whose children are all detail entries. Its addElement
 * override creates a DetailEntryImpl for any name. That makes addDetailEntry, and any
 * addChildElement that reaches addElement, produce entries.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.SOAPException;

import org.dom4j.QName;

  public class DetailImpl extends FaultElementImpl implements Detail{
		  public DetailImpl(NameImpl name) {
		    super(name);
		  }

  		  public DetailImpl(String name) {
		    super(name);
		  }


  public DetailEntry addDetailEntry(javax.xml.soap.Name name) throws SOAPException {
    // The Name must be a NameImpl; the call goes through the overridden addElement below.
    return (DetailEntryImpl)addElement((NameImpl)name);
  }


  public java.util.Iterator getDetailEntries() {
    // Every child element counts as an entry, whatever class it has.
    return super.getChildElements();
  }

  
  public org.dom4j.Element addElement(QName inQName) {
    DetailEntryImpl ret = new DetailEntryImpl((NameImpl)inQName);
    add(ret);
    return ret;
  }


}
