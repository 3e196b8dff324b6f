/*
 * Checks that asking SOAPPartImpl for the envelope with the prefix "demo" changes the message
 * itself, so that its written form ends with a Body and Envelope under that prefix.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.SOAPPartImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SOAPPartTest extends TestCase {
    public SOAPPartTest(String testName) {
        super(testName);
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test of getEnvelope method, of class javax.xml.soap.SOAPPart.
     */
    public void testPrefixedEnvelope() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPPart part = message.getSOAPPart();
        SOAPEnvelope env = null;
        // Only SOAPPartImpl has getEnvelope(String) to choose the envelope prefix. Other
        // implementations keep their default prefix.
        if (part instanceof SOAPPartImpl) {
            env = ((SOAPPartImpl) part).getEnvelope("demo");
        } else {
            env = part.getEnvelope();
        }
        // env is never read again; getEnvelope is called only for its effect on the message that
        // is written here.
        String s = MsgFactory.written(message);
        // A part that is not SOAPPartImpl keeps its default prefix, so this passes only with the
        // prefixed envelope. The Body is empty because nothing is added to the default message.
        assertTrue(s, s.endsWith("<demo:Body/></demo:Envelope>"));
    }

    public static Test suite() {
        return new TestSuite(SOAPPartTest.class);
    }

    public static void main(java.lang.String[] args) {
        junit.textui.TestRunner.main(new String[] {SOAPPartTest.class.getName()});
    }
}
