/*
 * Tests the SAAJ implementation classes through JUnit 3: adding a fault detail and checking the
 * written text, checking that the envelope, header, body and envelope namespace have the expected
 * implementation types, and deep-copying a parsed envelope into a fresh message. Messages come
 * from MsgFactory, and results are checked by searching or comparing their serialized text.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.BodyImpl;
import com.hp.mwlabs.xml.soap.EnvelopeImpl;
import com.hp.mwlabs.xml.soap.HeaderImpl;
import com.hp.mwlabs.xml.soap.SOAPPartImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.dom4j.dom.DOMNamespace;

public class PackageTest extends TestCase {
    public PackageTest(String testName) {
        super(testName);
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public static Test suite() {
        return new TestSuite(PackageTest.class);
    }

    /**
     * Test of addDetail method, of class javax.xml.soap.SOAPFault.
     */
    public void testAddFault() throws Exception {
        SOAPMessage m = MsgFactory.getDummyMessage();
        SOAPFault f = m.getSOAPPart().getEnvelope().getBody().addFault();
        f.addDetail().addDetailEntry(m.getSOAPPart().getEnvelope().createName("myDetailEntry")).addTextNode("content of myDetailEntry");
        String s = MsgFactory.written(m);
        // The index must be above zero, not just non-negative, so the fault text cannot start the
        // output; the XML declaration and envelope tag come first. The fault takes the dummy
        // envelope's SOAP prefix, while the detail and entry are written unprefixed, and the whole
        // message is the failure text.
        assertTrue(s, s.indexOf("<SOAP:Fault><detail><myDetailEntry>content of myDetailEntry</") > 0);
    }

    /**
     * Checks that the envelope, header, body and envelope namespace have the implementation classes.
     */
    public void testObjectClass() throws Exception {
        SOAPEnvelope env = MsgFactory.getDummyMessage().getSOAPPart().getEnvelope();
        SOAPHeader header = env.getHeader();
        SOAPBody body = env.getBody();
        if (!(env instanceof EnvelopeImpl) || !(header instanceof HeaderImpl) || !(body instanceof BodyImpl)) {
            fail("env, header or body is not of the right class");
        }
        // The cast holds because fail above throws whenever env is not an EnvelopeImpl.
        org.dom4j.Namespace envNS = ((EnvelopeImpl) env).getNamespace();
        if (!(envNS instanceof DOMNamespace)) {
            fail("env name space is not of the right class: DOMNamespace");
        }
    }

    
    public void testCopyMessage() throws Exception{
        SOAPMessage message1 = MsgFactory.getStandardMessage();
        SOAPEnvelope env1 = message1.getSOAPPart().getEnvelope();

        // Asks the implementation for an envelope using the prefix of the standard message's
        // envelope name, so that element names printed for both envelopes can match.
        SOAPEnvelope env2 = ((SOAPPartImpl)MsgFactory.getDefaultMessage().getSOAPPart()).getEnvelope(env1.getElementName().getPrefix());
        // The default message already has a body, and copy adds every child of env1, its Body
        // included, so without this detach env2 would hold two bodies.
        env2.getBody().detachNode();
        copy(env1,env2);

        StringWriter w1=new StringWriter();
        StringWriter w2=new StringWriter();
        ((EnvelopeImpl)env1).prettyPrint(w1);
        ((EnvelopeImpl)env2).prettyPrint(w2);

        String sw1 = w1.toString();
        String sw2 = w2.toString();
        System.out.println(w1);
        System.out.println(w2);
        // Exact string equality, so namespace declarations, attributes and children must come out
        // in the same order as well as with the same content.
        if(!sw1.equals(sw2)){
            fail("copy message test failed");
        }
    }

    /**
     * Recursive deep copy from e1 into e2: namespace declarations first, then attributes, then the
     * value getValue reports (skipped when null), then each child element created by name and
     * filled in turn. Recursion depth equals the depth of e1's element tree.
     */
    private static void copy(SOAPElement e1, SOAPElement e2) throws Exception {
        for (Iterator i = e1.getNamespacePrefixes(); i.hasNext();) {
            String s = (String) i.next();
            e2.addNamespaceDeclaration(s, e1.getNamespaceURI(s));
        }
        for (Iterator i = e1.getAllAttributes(); i.hasNext();) {
            Name n = (Name) i.next();
            e2.addAttribute(n, e1.getAttributeValue(n));
        }
        String value=e1.getValue();
        if(value!=null){
            e2.addTextNode(value);
        }
        for (Iterator i = e1.getChildElements(); i.hasNext();) {
            SOAPElement child1 = (SOAPElement) i.next();
            // The child is created empty with the same Name before recursing, so its own
            // declarations, attributes and text are added by the nested call.
            SOAPElement child2 = e2.addChildElement(child1.getElementName());
            copy(child1, child2);
        }
    }

    public static void main(java.lang.String[] args) {
        junit.textui.TestRunner.main(new String[] {PackageTest.class.getName() });
    }
}
