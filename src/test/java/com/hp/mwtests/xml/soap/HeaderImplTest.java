/*
 * Checks header handling on messages from MsgFactory. The tests cover the class of header children
 * in the sample ebXML message, adding a header and a header element to the header-less default
 * message, and examining versus extracting header elements. Every test builds its own message, so
 * extraction in one test cannot affect another.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.HeaderElementImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests the implementation of {@link javax.xml.soap.SOAPHeader}.
 * <p><em>Unit Test: ensure the implementation meets its specification and behaves like a javax.xml.soap.SOAPHeader.</em></p>
 */
public class HeaderImplTest extends TestCase {
    public HeaderImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Every child returned by getChildElements must be a HeaderElementImpl. A header with no
     * children passes trivially.
     */
    public void testHeaderElementClass() throws Exception {
        SOAPMessage msg = MsgFactory.getSampleEbXMLMessage();
        SOAPEnvelope env = msg.getSOAPPart()
                .getEnvelope();
        SOAPHeader header = env.getHeader();
        Iterator iter = header.getChildElements();

        while ( iter.hasNext() ) {
            Object o = iter.next();

            if ( !(o instanceof HeaderElementImpl) ) {
                fail( "child of SOAPHeader is of the class:" +
                        o.getClass()
                                .getName() +
                        "instead of HeaderElementImpl" );
            }
        }
    }

    public void testAddHeaderElement() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        SOAPHeader header = env.getHeader();

        // The test depends on getDefaultMessage returning a message without a header. An existing
        // header fails the test before anything is added.
        if ( header != null ) {
            fail( "default SOAPMessage has SOAP header" );
        }
        else {
            header = env.addHeader();
            Name elementName = env.createName( "pat", "doe",
                    "http://pdoe.example" );
            header.addHeaderElement( elementName );

            // getChildElements with a Name returns only children with that name, so hasNext()
            // shows that the element just added can be found by it.
            Iterator iter = header.getChildElements( elementName );

            if ( !iter.hasNext() ) {
                fail( "Failed to add the SOAPHeaderElement " + elementName );
            }
        }
    }

    public void testExamineExtractHeader() throws Exception {
        SOAPMessage message = MsgFactory.getSampleEbXMLMessage();
        SOAPHeader soapHeader = message.getSOAPPart()
                .getEnvelope()
                .getHeader();
        // First get all the headers in order to compare with
        // those extracted.  Also, ensure the headers aren't
        // extracted when they are only examined.
        Iterator headers = soapHeader.examineHeaderElements( null );
        int headerCount = 0;

        while ( headers.hasNext() ) {
            headers.next();
            headerCount++;
        }

        // A null actor is passed, as with examine. The extracted elements are only counted here.
        headers = soapHeader.extractHeaderElements( null );
        int extractedCount = 0;

        while ( headers.hasNext() ) {
            headers.next();
            extractedCount++;
        }

        // Only the counts are compared, not the elements themselves; for example, three examined
        // and three extracted passes.
        if ( headerCount != extractedCount ) {
            fail( "examineHeaders and extractHeaders get different result" );
        }

        // Extraction must remove the elements from the header, so examining again must yield
        // nothing. If the sample header has no elements, all three checks pass trivially.
        headers = soapHeader.examineHeaderElements( null );

        if ( headers.hasNext() ) {
            fail( "header should have been extracted" );
        }
    }

    public static Test suite() {
        return new TestSuite( HeaderImplTest.class );
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{HeaderImplTest.class.getName()} );
    }
}
