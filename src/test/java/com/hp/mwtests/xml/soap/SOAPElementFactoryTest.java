/*
 * Tests that each SOAPElementFactory create overload builds an element that can go under a default
 * message's envelope. The pretty-printed envelope must end with the three elements in the order
 * they were added, each prefixed one with its own namespace declaration.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.EnvelopeImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.io.StringWriter;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPElementFactory;
import javax.xml.soap.SOAPEnvelope;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SOAPElementFactoryTest extends TestCase {
    public SOAPElementFactoryTest(String testName) {
        super(testName);
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test of the create methods, of class javax.xml.soap.SOAPElementFactory.
     */
    public void testCreateElement() throws Exception {
        // The default message's envelope uses the SOAP-ENV prefix, which the expected closing tag
        // in the assertion depends on.
        SOAPEnvelope env = MsgFactory.getDefaultMessage().getSOAPPart().getEnvelope();
        SOAPElementFactory sef = SOAPElementFactory.newInstance();
        // This tries each create overload: local name only, a Name object, then local name with
        // prefix and URI. Each result goes straight under the envelope.
        SOAPElement node1 = (SOAPElement) sef.create("Invoice");
        env.addChildElement(node1);
        SOAPElement node2 = (SOAPElement) sef.create(env.createName("Invoice2", "eb", "http://ebxml.org"));
        env.addChildElement(node2);
        SOAPElement node3 = (SOAPElement) sef.create("Invoice3", "biz", "http://biztalk.org");
        env.addChildElement(node3);
        StringWriter w = new StringWriter();
        ((EnvelopeImpl) env).prettyPrint(w);
        // Whitespace between tags and at both ends is stripped before the match, so indentation
        // from prettyPrint does not count. The unprefixed Invoice gets no namespace declaration,
        // while eb and biz are declared on their own elements.
        assertTrue(w.toString(), w.toString().replaceAll(">\\s+<", "><").trim().endsWith("<Invoice/><eb:Invoice2 xmlns:eb=\"http://ebxml.org\"/><biz:Invoice3 xmlns:biz=\"http://biztalk.org\"/></SOAP-ENV:Envelope>"));
    }

    public static Test suite() {
        return new TestSuite(SOAPElementFactoryTest.class);
    }

    public static void main(java.lang.String[] args) {
        junit.textui.TestRunner.main(new String[] {SOAPElementFactoryTest.class.getName()});
    }
}
