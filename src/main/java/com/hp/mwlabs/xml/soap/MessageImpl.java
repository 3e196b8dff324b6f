/*
 * Holds a SOAP part, a list of attachments and the message-level MIME headers, and converts
 * between them and a byte stream. The stream constructor splits multipart/related input into the
 * SOAP part and attachments, copying each part's headers, and parses any other input as the
 * envelope alone. Adding or clearing attachments sets saveRequired. saveChanges rebuilds the
 * multipart from the current envelope and attachments, rewrites Content-Type and clears the flag.
 * writeTo always saves first, so the bytes it writes match the headers; a null multipart field
 * means plain envelope XML.
 */
package com.hp.mwlabs.xml.soap;

import com.hp.mwlabs.xml.utils.ByteOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.stream.StreamSource;

/**
 * A SOAP message. Without attachments it is written as the envelope's XML, with them as a
 * multipart/related stream whose first part is the SOAP part.
 */
public class MessageImpl extends SOAPMessage {

    /**
     * Replaced by the stream constructor's parsed content; its own MIME headers become the SOAP
     * MIME part's headers on each save.
     */
    SOAPPartImpl soapPart = new SOAPPartImpl();

    /**
     * Every entry is cast to AttachmentPartImpl in saveChanges and getAttachments(MimeHeaders), so
     * added parts must be of that class.
     */
    List attachments = new ArrayList();

    /**
     * The stream constructor stores the caller's object here, so later saves write Content-Type
     * into that same MimeHeaders.
     */
    MimeHeaders headers = new MimeHeaders();

    /**
     * Made on the first save with attachments and kept, so that the boundary in the Content-Type
     * header stays the one that writeTo writes.
     */
    MimeMultipart multipart;

    /**
     * Starts true because nothing has been saved; only a completed saveChanges clears it.
     */
    boolean saveRequired = true;

    public MessageImpl() {
    }

    /**
     * With multipart/related, the part whose Content-ID is the start parameter, else the first,
     * becomes the SOAP part and every other part an attachment. Any other stream is the envelope.
     */
    public MessageImpl(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        this.headers = headers;
        String[] type = headers.getHeader("Content-Type");
        try {
            // A missing Content-Type is read as text/xml, and only the first value of the header
            // is used.
            ContentType contentType = new ContentType(type == null ? "text/xml" : type[0]);
            // For example, text/xml or no header at all parses the whole stream as the envelope
            // and leaves the message with no attachments.
            if (!contentType.match("multipart/related")) {
                soapPart.setContent(new StreamSource(in));
                return;
            }
            // type is non-null here, since a missing header gave text/xml; the header value is
            // passed with the stream so the boundary parameter is known.
            MimeMultipart mp = new MimeMultipart(new ByteArrayDataSource(in, type[0]));
            String start = contentType.getParameter("start");
            // A start value naming no Content-ID gives null and falls back to the first part.
            BodyPart soap = (start == null) ? null : mp.getBodyPart(start);
            if (soap == null) {
                soap = mp.getBodyPart(0);
            }
            // Example: parts with Content-IDs <a>, <b> and <c> and start="<b>" make <b> the SOAP
            // part and <a>, <c> attachments, in that order.
            for (int i = 0; i < mp.getCount(); i++) {
                BodyPart part = mp.getBodyPart(i);
                MimeHeaders partHeaders;
                if (part == soap) {
                    soapPart.setContent(new StreamSource(part.getInputStream()));
                    partHeaders = soapPart.headers;
                } else {
                    AttachmentPartImpl attachment = new AttachmentPartImpl();
                    attachment.setDataHandler(part.getDataHandler());
                    attachments.add(attachment);
                    partHeaders = attachment.headers;
                }
                // Headers are added, not set, so repeated names are kept in stream order.
                for (Enumeration e = part.getAllHeaders(); e.hasMoreElements();) {
                    Header header = (Header) e.nextElement();
                    partHeaders.addHeader(header.getName(), header.getValue());
                }
            }
        } catch (MessagingException e) {
            // Only MessagingException is wrapped; an IOException from reading the stream passes
            // through unchanged.
            throw new SOAPException("Unable to read MIME message", e);
        }
    }

    public String getContentDescription() {
        String[] values = headers.getHeader("Content-Description");
        // Only the first value is returned when the header repeats.
        return (values == null) ? null : values[0];
    }

    public void setContentDescription(String description) {
        headers.setHeader("Content-Description", description);
    }

    public SOAPPart getSOAPPart() {
        return soapPart;
    }

    public void removeAllAttachments() {
        attachments.clear();
        saveRequired = true;
    }

    public int countAttachments() {
        return attachments.size();
    }

    public Iterator getAttachments() {
        return attachments.iterator();
    }

    /**
     * Builds a new list, so the iterator is unaffected by later changes to the attachments; the
     * match test is AttachmentPartImpl.hasAllHeaders.
     */
    public Iterator getAttachments(MimeHeaders headers) {
        List found = new ArrayList();
        for (Iterator it = attachments.iterator(); it.hasNext();) {
            AttachmentPartImpl attachment = (AttachmentPartImpl) it.next();
            if (attachment.hasAllHeaders(headers)) {
                found.add(attachment);
            }
        }
        return found.iterator();
    }

    public void addAttachmentPart(AttachmentPart attachment) {
        attachments.add(attachment);
        saveRequired = true;
    }

    /**
     * The new part is not added to the message; callers pass it to addAttachmentPart.
     */
    public AttachmentPart createAttachmentPart() {
        return new AttachmentPartImpl();
    }

    public MimeHeaders getMimeHeaders() {
        return headers;
    }

    /**
     * Sets Content-Type to text/xml, or with attachments to multipart/related with the boundary,
     * type and start of the parts built here.
     */
    public void saveChanges() throws SOAPException {
        try {
            if (attachments.isEmpty()) {
                // Dropping the multipart makes writeTo output the envelope XML directly.
                multipart = null;
                headers.setHeader("Content-Type", "text/xml");
            } else {
                // The multipart is kept across saves so its boundary, and thus the Content-Type
                // header, stays the same; only its parts are rebuilt.
                if (multipart == null) {
                    multipart = new MimeMultipart("related");
                }
                // Empties the parts of an earlier save so they are not added twice.
                while (multipart.getCount() > 0) {
                    multipart.removeBodyPart(0);
                }
                // The SOAP part goes first, and the start parameter below also names its
                // Content-ID.
                multipart.addBodyPart(getSOAPMimePart());
                for (Iterator it = attachments.iterator(); it.hasNext();) {
                    MimeBodyPart part = ((AttachmentPartImpl) it.next()).getMimePart();
                    // A part without its own Content-Type takes the one from its DataHandler.
                    if (part.getHeader("Content-Type") == null) {
                        part.setHeader("Content-Type", part.getDataHandler().getContentType());
                    }
                    multipart.addBodyPart(part);
                }
                // Example: with a boundary of XYZ and the default Content-ID, the header becomes
                // multipart/related; boundary="XYZ"; type="text/xml"; start="<soap-part>".
                String boundary = new ContentType(multipart.getContentType()).getParameter("boundary");
                headers.setHeader("Content-Type", "multipart/related; boundary=\"" + boundary +
                                  "\"; type=\"text/xml\"; start=\"" + soapPart.getMimeHeader("Content-ID")[0] + "\"");
            }
        } catch (MessagingException e) {
            throw new SOAPException("Unable to save MIME message", e);
        }
        // Reached only when no exception was thrown, so a failed save leaves the flag as it was.
        saveRequired = false;
    }

    /**
     * The SOAP part as a MIME part, with the envelope's current XML and the part's own headers.
     */
    private MimeBodyPart getSOAPMimePart() throws SOAPException, MessagingException {
        // The defaults are written into the SOAP part's own headers, so they persist and later
        // saves reuse them.
        if (soapPart.getMimeHeader("Content-Type") == null) {
            soapPart.setMimeHeader("Content-Type", "text/xml");
        }
        if (soapPart.getMimeHeader("Content-ID") == null) {
            soapPart.setMimeHeader("Content-ID", "<soap-part>");
        }
        // The envelope is serialized anew on each save, so the part holds its XML as it is at this
        // call.
        ByteOutputStream out = new ByteOutputStream();
        try {
            ((EnvelopeImpl) soapPart.getEnvelope()).output(out);
        } catch (IOException e) {
            throw new SOAPException("Unable to write SOAP part", e);
        }
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(out.toByteArray(), "text/xml")));
        // Passes the SOAP part's headers, including the defaults set above, to copyMimeHeaders
        // along with the new part.
        AttachmentPartImpl.copyMimeHeaders(soapPart.headers, part);
        return part;
    }

    /**
     * Changes made to the envelope do not set this flag; only attachment changes and construction
     * do.
     */
    public boolean saveRequired() {
        return saveRequired;
    }

    /**
     * Saves first, so that the SOAP part holds the envelope as it is now.
     */
    public void writeTo(OutputStream out) throws SOAPException, IOException {
        saveChanges();
        // After saveChanges, multipart is null exactly when there are no attachments.
        if (multipart == null) {
            ((EnvelopeImpl) soapPart.getEnvelope()).output(out);
        } else {
            try {
                multipart.writeTo(out);
            } catch (MessagingException e) {
                throw new SOAPException("Unable to write MIME message", e);
            }
        }
    }

}
