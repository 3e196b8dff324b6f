/*
 * Marks a body child as a SOAPBodyElement; all behaviour comes from ElementImpl.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.SOAPBodyElement;

/** Implementation of a SOAP Body element.
	* 
	*/
public class BodyElementImpl extends ElementImpl implements SOAPBodyElement {

  public BodyElementImpl(NameImpl inQName) {
    super(inQName);
  }

  public BodyElementImpl(String localName) {
    super(localName);
  }

}
