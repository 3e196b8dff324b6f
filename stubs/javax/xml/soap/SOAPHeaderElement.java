/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public interface SOAPHeaderElement extends SOAPElement {

    void setActor(String actor);

    String getActor();

    void setMustUnderstand(boolean mustUnderstand);

    boolean getMustUnderstand();
}
