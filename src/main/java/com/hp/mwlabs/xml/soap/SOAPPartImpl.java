package com.hp.mwlabs.xml.soap;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Source;

/**
 * The SOAP part of a message: its envelope and its own MIME headers.
 */
public class SOAPPartImpl extends SOAPPart {

    SOAPEnvelope envelope;

    MimeHeaders headers = new MimeHeaders();

    /**
     * The default envelope is made on first use.
     */
    public SOAPEnvelope getEnvelope() throws SOAPException {
        if (envelope == null) {
            envelope = EnvelopeFactory.getInstance().createEnvelope();
        }
        return envelope;
    }

    /**
     * Replaces the envelope with a new one whose SOAP namespace uses the given prefix.
     */
    public SOAPEnvelope getEnvelope(String prefix) throws SOAPException {
        envelope = EnvelopeFactory.getInstance().createEnvelope(prefix, NameImpl.soapNamespace.getURI());
        return envelope;
    }

    public void setContent(Source source) throws SOAPException {
        envelope = EnvelopeFactory.getInstance().createEnvelope(source);
    }

    public Source getContent() throws SOAPException {
        return ((EnvelopeImpl) getEnvelope()).getContent();
    }

    public String[] getMimeHeader(String name) {
        return headers.getHeader(name);
    }

    public void setMimeHeader(String name, String value) {
        headers.setHeader(name, value);
    }

}
