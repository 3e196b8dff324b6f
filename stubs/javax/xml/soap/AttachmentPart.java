/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import java.util.Iterator;

import javax.activation.DataHandler;

public abstract class AttachmentPart {

    public abstract int getSize() throws SOAPException;

    public abstract void clearContent();

    public abstract Object getContent() throws SOAPException;

    public abstract void setContent(Object object, String contentType);

    public abstract DataHandler getDataHandler() throws SOAPException;

    public abstract void setDataHandler(DataHandler dataHandler);

    public abstract String[] getMimeHeader(String name);

    public abstract void setMimeHeader(String name, String value);

    public abstract void addMimeHeader(String name, String value);

    public abstract void removeMimeHeader(String name);

    public abstract void removeAllMimeHeaders();

    public abstract Iterator getAllMimeHeaders();

    public abstract Iterator getMatchingMimeHeaders(String[] names);

    public abstract Iterator getNonMatchingMimeHeaders(String[] names);
}
