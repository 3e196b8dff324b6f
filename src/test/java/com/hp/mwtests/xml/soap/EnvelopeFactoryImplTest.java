/*
 * Checks how a SOAP envelope is built from different kinds of XML source. Two tests put the
 * Invoice.txt fixture into a default message's SOAPPart through a StreamSource. They then read
 * back either the namespace declarations or the pretty-printed text of the envelope. The third
 * test calls EnvelopeFactory directly with a dom4j DocumentSource, a DOMSource copied from it, and
 * a stream whose root is not an envelope. Each test sets the content before it calls getEnvelope,
 * so the envelope it checks comes from the fixture. setUp and tearDown only delegate to TestCase.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.EnvelopeFactory;
import com.hp.mwlabs.xml.soap.EnvelopeImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Iterator;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.dom4j.io.DocumentSource;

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
     * Loads an envelope from a file and checks each namespace declaration as xmlns:prefix=uri:
     * the envelope's first, then those of the body's first child, each besides its own.
     */
    public void testNamespaceSupport() throws Exception {
        File file = null;
        InputStream stream = null;
        StreamSource source = null;

        //
        // get soap envelope from byte stream
        //
        SOAPMessage message = MsgFactory.getDefaultMessage();
        // The path is relative, so it resolves against the working directory, and the test must be
        // run from the project root.
        file = new File( "src/test/resources/Invoice.txt" );
        stream = new FileInputStream( file );
        source = new StreamSource( stream );
        message.getSOAPPart()
                .setContent( source );

        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();

        Iterator iter = env.getNamespacePrefixes();
        String prefix = null;
        String namespaceURI = null;
        StringBuffer attribute = null;
        String found = "";

        while ( iter.hasNext() ) {
            prefix = (String) iter.next();
            namespaceURI = env.getNamespaceURI( prefix );
            // Each entry becomes "xmlns:prefix=uri" followed by a space. This is why the expected
            // literal ends with a space.
            attribute = new StringBuffer( "xmlns:" );
            attribute.append( prefix )
                    .append( '=' )
                    .append( namespaceURI );
            System.out.println( attribute );
            found += attribute + " ";
        }

        SOAPBody body = env.getBody();
        // The cast assumes that the first child returned by the body is an element. If the body
        // has no children at all, next() throws NoSuchElementException.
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
            found += attribute + " ";
        }
        // The expected text holds exactly one declaration from the envelope and one from the
        // body's first child, in iteration order. Adding, dropping or reordering a prefix on
        // either element fails the test.
        assertEquals( "xmlns:xsi=http://www.w3.org/2001/XMLSchema-instance xmlns:cur=http://example.com/currency ", found );
    }

    /**
     * Round-trips the fixture: the envelope parsed from Invoice.txt, when pretty-printed, must
     * match the file apart from whitespace between tags.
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
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ((EnvelopeImpl)env).prettyPrint(printed);
        // The pattern ">\\s+<" collapses the whitespace between adjacent tags, so "<a>\n  <b/>"
        // becomes "<a><b/>", and trim drops outer whitespace. Indentation therefore does not
        // matter, but text content and attribute spelling must match exactly.
        assertEquals( Files.readString( file.toPath() ).replaceAll( ">\\s+<", "><" ).trim(),
                printed.toString().replaceAll( ">\\s+<", "><" ).trim() );
    }

    /**
     * A DocumentSource gives its own envelope, a DOMSource a copy, and another root fails.
     */
    public void testOtherSources() throws Exception {
        EnvelopeFactory factory = EnvelopeFactory.getInstance();
        EnvelopeImpl env = (EnvelopeImpl) MsgFactory.getStandardMessage().getSOAPPart().getEnvelope();
        DocumentSource source = new DocumentSource( env.getDocument() );
        // assertSame checks object identity. The factory must hand back the existing EnvelopeImpl
        // that owns this document, not parse a new one.
        assertSame( env, factory.createEnvelope( source ) );
        DOMResult dom = new DOMResult();
        // Transforming into an empty DOMResult makes dom.getNode() a new W3C Document that holds a
        // copy of the envelope.
        EnvelopeFactory.newTransformer().transform( source, dom );
        // The copy is compared through its asXML text, not by identity, so the DOMSource path must
        // rebuild an equal envelope.
        assertEquals( env.asXML(), ((EnvelopeImpl) factory.createEnvelope( new DOMSource( dom.getNode() ) )).asXML() );
        try {
            // A root that is not an envelope must raise SOAPException. If no exception is raised,
            // fail() is reached; any other exception type escapes and errors the test.
            factory.createEnvelope( new StreamSource( new StringReader( "<Invoice/>" ) ) );
            fail();
        } catch ( SOAPException expected ) {
        }
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{EnvelopeFactoryImplTest.class.getName()} );
    }
}
