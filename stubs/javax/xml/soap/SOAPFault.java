/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public interface SOAPFault extends SOAPBodyElement {

    void setFaultCode(String faultCode) throws SOAPException;

    String getFaultCode();

    void setFaultActor(String faultActor) throws SOAPException;

    String getFaultActor();

    void setFaultString(String faultString) throws SOAPException;

    String getFaultString();

    Detail getDetail();

    Detail addDetail() throws SOAPException;
}
