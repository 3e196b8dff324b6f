/*
 * Wraps one MIME attachment for a SOAP message: a DataHandler holds the content and a MimeHeaders
 * collection holds its headers, and the two are changed independently. getMimePart joins them into
 * a JavaMail MimeBodyPart when the attachment is written out, using copyMimeHeaders for the header
 * transfer. hasAllHeaders lets callers select attachments by header, comparing values without
 * regard to case.
 */
package com.hp.mwlabs.xml.soap;

import java.io.IOException;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;

/** 
  * An attachment part.
  * 
  */
public class AttachmentPartImpl extends javax.xml.soap.AttachmentPart {
    /**
     * Null until setContent or setDataHandler is called, and again after clearContent; getContent
     * checks for null before using it.
     */
    private DataHandler dataHandler;

    /**
     * Package-private so that code in this package can read it; it survives clearContent.
     */
    MimeHeaders headers = new MimeHeaders();

    public AttachmentPartImpl() {
    }

    public void addMimeHeader(String name, String value) {
        headers.addHeader(name, value);
    }

    public void clearContent() {
        dataHandler = null;
    }

    /**
     * Copies every header in iteration order with addHeader, so repeated names stay repeated; the
     * first header that fails stops the copy and is reported as a SOAPException with the cause
     * attached.
     */
    static void copyMimeHeaders(MimeHeaders headers, MimeBodyPart part) throws SOAPException {
        Iterator it = headers.getAllHeaders();
        while (it.hasNext()) {
            try {
                MimeHeader mh = (MimeHeader)it.next();
                part.addHeader(mh.getName(), mh.getValue());
            } catch (Exception e) {
                throw new SOAPException("Unable to copy MIME header", e);
            }
        }
    }

    /**
     * @return an iterator of all the MimeHeader
     *   objects.
     */
    public Iterator getAllMimeHeaders() {
        return headers.getAllHeaders();
    }

    /** 
     * 
     * @exception javax.xml.soap.SOAPException
     */
    public Object getContent() throws SOAPException {
        // getDataHandler returns the field as is, so this check is what turns a missing content
        // into a SOAPException instead of a NullPointerException.
        if (dataHandler == null) {
            throw new SOAPException("No content is set in this attachment");
        }
        try {
            // The DataHandler decides the returned type; an IOException from reading the content
            // is rethrown as a SOAPException.
            return getDataHandler().getContent();
        } catch (IOException e) {
            throw new SOAPException(e);
        }
    }

    public DataHandler getDataHandler() throws SOAPException {
        return dataHandler;
    }

    public Iterator getMatchingMimeHeaders(String[] names) {
        return headers.getMatchingHeaders(names);
    }

    public String[] getMimeHeader(String name) {
        return headers.getHeader(name);
    }

    /**
     * Builds a fresh MimeBodyPart on each call, sets the current data handler and then adds the
     * headers. Any failure, including the SOAPException from copyMimeHeaders, is wrapped once more
     * in a SOAPException.
     */
    MimeBodyPart getMimePart() throws SOAPException {
        try {
            MimeBodyPart mimePart = new MimeBodyPart();
            mimePart.setDataHandler(dataHandler);
            copyMimeHeaders(headers, mimePart);
            return mimePart;
        } catch (Exception e) {
            throw new SOAPException("Unable to externalize attachment", e);
        }
    }

    public Iterator getNonMatchingMimeHeaders(String[] names) {
        return headers.getNonMatchingHeaders(names);
    }

    /**
     * @return -1, the size is not computed.
     */
    public int getSize() {
        // No size is ever computed, so callers always get -1.
        return -1;
    }

    /**
     * @return true if the attachment's MIME headers
     *   contain all of the MIME headers provided as
     *   argument.
     */
    boolean hasAllHeaders(MimeHeaders aheaders) {
        // An empty argument returns true. For each wanted header, its name must exist here and its
        // value must equal one of the stored values, ignoring case. For example, a stored
        // Content-Type of text/xml matches a wanted TEXT/XML, but a wanted text/plain returns
        // false.
        Iterator it = aheaders.getAllHeaders();
        while (it.hasNext()) {
            MimeHeader header = (MimeHeader)it.next();

            String[] values = headers.getHeader(header.getName());
            // getHeader gives null when no header has that name, which means no match.
            if (values == null) {
                return false;
            }
            boolean match = false;
            for (int i = 0; i < values.length; i++) {
                if (header.getValue().equalsIgnoreCase(values[i])) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    public void removeAllMimeHeaders() {
        headers.removeAllHeaders();
    }

    public void removeMimeHeader(String name) {
        headers.removeHeader(name);
    }

    /**
     * The second argument is the MIME type given to the new DataHandler; any earlier content is
     * replaced.
     */
    public void setContent(Object object, String s) throws IllegalArgumentException {
        setDataHandler(new DataHandler(object, s));
    }

    public void setDataHandler(DataHandler dataHandler) throws IllegalArgumentException {
        this.dataHandler = dataHandler;
    }

    public void setMimeHeader(String name, String value) {
        headers.setHeader(name, value);
    }

}
