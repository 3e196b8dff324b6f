/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import java.util.Iterator;

public interface Detail extends SOAPFaultElement {

    DetailEntry addDetailEntry(Name name) throws SOAPException;

    Iterator getDetailEntries();
}
