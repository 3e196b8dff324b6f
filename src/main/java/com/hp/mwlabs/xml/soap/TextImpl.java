package com.hp.mwlabs.xml.soap;

import org.dom4j.dom.DOMText;

/**
 * The text node that ElementFactory creates.
 */
public class TextImpl extends DOMText {

    public TextImpl(String text) {
        super(text);
    }

}
