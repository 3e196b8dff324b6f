/*
 * Models the SOAP Body, which holds body elements and at most one Fault. Adding a child goes
 * through addChildElement into the overridden addElement. That override makes a FaultImpl for the
 * local name Fault and a BodyElementImpl for any other name, then attaches it. getFault and
 * hasFault find the fault by the name Fault in the body's own namespace, which is how addFault
 * refuses a second one.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.dom4j.QName;

/** Implementation of the SOAP Body.
	* 
	*/
public class BodyImpl extends ElementImpl implements SOAPBody {

  public BodyImpl() {
    // Uses the SOAP namespace held in NameImpl.soapNamespace with local name Body.
    super(NameImpl.create("Body", NameImpl.soapNamespace));
  }

  public BodyImpl(NameImpl inQName) {
    super(inQName);
  }

  public SOAPBodyElement addBodyElement(Name name) throws SOAPException {
    return (SOAPBodyElement)addChildElement(name);
  }

  public SOAPFault addFault() throws SOAPException {
    // Only a Fault in the body's own namespace is found, so this check depends on the fault being
    // named that way, as addFault does below.
    if (hasFault()) {
      throw new SOAPException("soap fault already exists");
    } else {
      return (SOAPFault)addChildElement(new NameImpl("Fault", this.getNamespace()));
    }
  }

  public SOAPFault getFault() {
    // dom4j's element lookup returns null when there is no such child; a matching child is cast to
    // FaultImpl.
    return (FaultImpl)element(NameImpl.create("Fault", this.getNamespace()));
  }

  public boolean hasFault() {
    if (getFault() != null) {
      return true;
    } else {
      return false;
    }
  }
  
  public org.dom4j.Element addElement(QName inQName) {
    org.dom4j.Element ret = null;
    // Only the local name is tested, so a Fault in any namespace becomes a FaultImpl. The cast
    // requires that the QName is a NameImpl.
    if ("Fault".equals(inQName.getName())) {
      ret = new FaultImpl((NameImpl)inQName);
    } else {
      ret = new BodyElementImpl((NameImpl)inQName);
    }
    add(ret);
    return ret;
  }


}
