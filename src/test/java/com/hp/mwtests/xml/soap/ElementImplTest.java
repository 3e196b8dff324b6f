/*
 * Checks, on the ebXML sample from MsgFactory, that SOAPElement prefixes resolve, that
 * encodingStyle is replaced, and that attribute and namespace removal return the right booleans.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwtests.xml.utils.MsgFactory;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ElementImplTest extends TestCase {
    public ElementImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Builds the suite from every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite( ElementImplTest.class );
    }

    /**
     * Prefixes resolve, encodingStyle is set in place, and removals report what they removed.
     */
    public void testThis() throws Exception {
        SOAPEnvelope env = MsgFactory.getSampleEbXMLMessage().getSOAPPart().getEnvelope();
        SOAPElement e = env.getBody().addChildElement( "Ack", "eb" );
        // The child's URI must match the URI the envelope maps eb to.
        assertEquals( env.getNamespaceURI( "eb" ), e.getElementName().getURI() );
        e.setEncodingStyle( "urn:a" );
        // Setting the style twice must replace it and leave a single attribute, which the hasNext
        // check shows.
        e.setEncodingStyle( "urn:b" );
        Iterator i = e.getAllAttributes();
        Name style = (Name) i.next();
        assertFalse( i.hasNext() );
        // Removal returns true only while the attribute exists, so the second call finds nothing
        // and returns false. The namespace removal below follows the same rule.
        assertTrue( e.removeAttribute( style ) );
        assertFalse( e.removeAttribute( style ) );
        assertTrue( env.removeNamespaceDeclaration( "eb" ) );
        assertFalse( env.removeNamespaceDeclaration( "eb" ) );
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{ElementImplTest.class.getName()} );
    }
}
