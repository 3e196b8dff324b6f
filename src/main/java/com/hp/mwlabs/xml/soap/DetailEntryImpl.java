/*
 * Marks a child of a SOAP Detail as a DetailEntry; all behaviour comes from ElementImpl.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.DetailEntry;

public class DetailEntryImpl extends ElementImpl implements DetailEntry {

  public DetailEntryImpl(NameImpl inQName) {
    super(inQName);
  }

  public DetailEntryImpl(String localName) {
    super(localName);
  }

}
