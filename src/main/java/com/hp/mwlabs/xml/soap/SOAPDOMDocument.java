package com.hp.mwlabs.xml.soap;

import org.dom4j.dom.DOMDocument;

/**
 * The document that ElementFactory creates to hold an envelope.
 */
public class SOAPDOMDocument extends DOMDocument {

    public SOAPDOMDocument() {
    }

}
