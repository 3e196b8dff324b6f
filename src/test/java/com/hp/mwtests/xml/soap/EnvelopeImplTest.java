/*
 * Checks the envelope built from MsgFactory messages. The checks cover the order of header and
 * body, replacing a detached body or header, and the names made by createName. The default message
 * starts with a body but no header, and the sample ebXML message carries both. The tests rely on
 * these starting states. Each test builds a fresh message, so no state is shared between tests.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.BodyImpl;
import com.hp.mwlabs.xml.soap.HeaderImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests the implementation of {@link javax.xml.soap.SOAPEnvelope}.
 * <p><em>Unit Test: ensure the implementation meets its specification and behaves like a javax.xml.soap.SOAPEnvelope.</em></p>
 */
public class EnvelopeImplTest extends TestCase {
    public EnvelopeImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * The second next() only succeeds if the default message already holds a body. addHeader must
     * insert the header before that body, not append it after.
     */
    public void testHeaderBeforeBody() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPPart soapPart = message.getSOAPPart();
        soapPart.getEnvelope()
                .addHeader();
        // getEnvelope is called a second time here, so the header added through the first call
        // must be visible on this one.
        Iterator iterator = soapPart.getEnvelope()
                .getChildElements();
        Object firstChild = iterator.next();
        Object secondChild = iterator.next();

        if ( !(firstChild instanceof HeaderImpl) || !(secondChild instanceof BodyImpl) ) {
            fail( "order of " + firstChild.getClass() + " and " + secondChild.getClass() + " are incorrect in the SOAP envelope" );
        }
    }

    public void testAddBody() throws Exception {
        SOAPMessage message = MsgFactory.getSampleEbXMLMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        SOAPBody body = env.getBody();

        if ( body == null ) {
            fail( "Sample ebXML SOAPMessage object should have SOAP body element" );
        }
        else {
            // addBody is meant for an envelope without a body, so the existing body is detached
            // first.
            body.detachNode();
        }

        body = env.addBody();

        // The reference comparison requires getBody to return the very object that addBody
        // created, not a fresh wrapper.
        if ( body == null || body != env.getBody() ) {
            fail( "Added body is not the one in the envelope" );
        }
    }

    public void testAddHeader() throws Exception {
        SOAPMessage message = MsgFactory.getSampleEbXMLMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        SOAPHeader header = env.getHeader();

        if ( header == null ) {
            fail( "Sample ebXML SOAPMessage object should have SOAP header element" );
        }
        else {
            // The header is detached for the same reason as in testAddBody, so that addHeader
            // starts on an envelope with no header.
            header.detachNode();
        }

        header = env.addHeader();

        if ( header == null || header != env.getHeader() ) {
            fail( "Added header is not the one in the envelope" );
        }
    }

    public void testCreateName() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();

        Name name = env.createName( "pat" );

        // With only a local name, the qualified name must be the bare local name, "pat".
        if ( !"pat".equals( name.getLocalName() ) ||
                !name.getQualifiedName()
                        .equals( "pat" ) ) {
            fail( "SOAPEnvelope.createName( String localName ) fails" );
        }

        // The checks expect an empty prefix and URI rather than null. A null here would raise
        // NullPointerException, which errors the test instead of failing it.
        if ( !name.getPrefix()
                .equals( "" ) ||
                !name.getURI()
                        .equals( "" ) ) {
            fail( "SOAPEnvelope.createName( String localName ) fails" );
        }

        name = env.createName( "pat", "doe", "http://doe.example" );

        // The qualified name joins prefix and local name with a colon, so "doe" and "pat" give
        // "doe:pat".
        if ( !"pat".equals( name.getLocalName() ) ||
                !name.getPrefix().equals( "doe" ) ||
                !name.getURI().equals( "http://doe.example" ) ||
                !name.getQualifiedName()
                        .equals( "doe:pat" ) ) {
            fail( "SOAPEnvelope.createName( String localName, String prefix, String uri ) fails" );
        }
    }

    public static Test suite() {
        return new TestSuite( EnvelopeImplTest.class );
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{EnvelopeImplTest.class.getName()} );
    }
}
