package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.EnvelopeImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.stream.StreamSource;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class EnvelopeFactoryImplTest extends TestCase {
    public EnvelopeFactoryImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public static Test suite() {
        return new TestSuite( EnvelopeFactoryImplTest.class );
    }

    /**
     * Loads an envelope from a file and prints each namespace declaration as xmlns:prefix=uri. It
     * prints the envelope's declarations first, then those of the body's first child. Nothing is
     * asserted, so the test fails only on an exception.
     */
    public void testNamespaceSupport() throws Exception {
        File file = null;
        InputStream stream = null;
        StreamSource source = null;

        //
        // get soap envelope from byte stream
        //
        SOAPMessage message = MsgFactory.getDefaultMessage();
        file = new File( "src/test/resources/Invoice.txt" );
        stream = new FileInputStream( file );
        source = new StreamSource( stream );
        // Setting new content replaces the default envelope, so getEnvelope below returns the one
        // parsed from the file.
        message.getSOAPPart()
                .setContent( source );

        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();

        Iterator iter = env.getNamespacePrefixes();
        String prefix = null;
        String namespaceURI = null;
        StringBuffer attribute = null;

        while ( iter.hasNext() ) {
            prefix = (String) iter.next();
            namespaceURI = env.getNamespaceURI( prefix );
            attribute = new StringBuffer( "xmlns:" );
            attribute.append( prefix )
                    .append( '=' )
                    .append( namespaceURI );
            System.out.println( attribute );
        }

        SOAPBody body = env.getBody();
        // Assumes the body has at least one child element. With an empty body, next() throws
        // NoSuchElementException.
        SOAPElement element = (SOAPElement) body.getChildElements()
                .next();
        iter = element.getNamespacePrefixes();

        while ( iter.hasNext() ) {
            prefix = (String) iter.next();
            namespaceURI = element.getNamespaceURI( prefix );
            attribute = new StringBuffer( "xmlns:" );
            attribute.append( prefix )
                    .append( '=' )
                    .append( namespaceURI );
            System.out.println( attribute );
        }
    }

    /**
     * Reads the same input as testNamespaceSupport and prints it through prettyPrint. The cast
     * requires the parsed envelope to be an EnvelopeImpl, or a ClassCastException is thrown.
     */
    public void testUsingPullParser() throws Exception {
        File file = null;
        InputStream stream = null;
        StreamSource source = null;

        //
        // get soap envelope from byte stream
        //
        SOAPMessage message = MsgFactory.getDefaultMessage();
        file = new File( "src/test/resources/Invoice.txt" );
        stream = new FileInputStream( file );
        source = new StreamSource( stream );
        message.getSOAPPart()
                .setContent( source );

        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        ((EnvelopeImpl)env).prettyPrint(System.out);
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{EnvelopeFactoryImplTest.class.getName()} );
    }
}
