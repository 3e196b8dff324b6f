/*
 * Marks an element as a SOAP fault element without adding any behaviour beyond ElementImpl.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.SOAPFaultElement;

/** Identifies a SOAP fault element.
  */
public class FaultElementImpl extends ElementImpl implements SOAPFaultElement {

    public FaultElementImpl(NameImpl name) {
        super(name);
    }

    public FaultElementImpl(String name) {
        super(name);
    }

}
