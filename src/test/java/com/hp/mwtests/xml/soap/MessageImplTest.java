/*
 * Checks MessageImpl output in three ways: the written form of a new default message, a multipart
 * sample whose attachments are replaced by one text part, and the attachment count of that sample.
 * MsgFactory parses the sample from a MIME header and a file, and written turns a message into
 * text.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwlabs.xml.soap.MessageImpl;
import com.hp.mwtests.xml.utils.MsgFactory;

import java.io.File;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class MessageImplTest extends TestCase {
    public MessageImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public static Test suite() {
        return new TestSuite( MessageImplTest.class );
    }

    // Test default constructor
    public void testDefaultConstructor() throws Exception {
        MessageImpl impl = new MessageImpl();

        System.out.print( "Default SOAP message: " );
        String s = MsgFactory.written( impl );
        // Passing the text as the assertion message shows the whole output on failure. The body
        // must be empty and must be the last element.
        assertTrue( s, s.endsWith( "<SOAP-ENV:Body/></SOAP-ENV:Envelope>" ) );
    }

    /**
     * Loads a multipart sample, removes its attachments, adds one text/plain part with a custom
     * MIME header. The written message must hold that part alone.
     */
    public void testMIME() throws Exception {
        String MIMEHeader = "Multipart/Related; boundary=MIME_boundary; type=\"text/xml\"; start=\"<claim061400a.xml@claiming-it.com>\"";
        String MIMEFileName = "mime_invoice.txt";
        File MIMEFile = new File( "src/test/resources/" +
                MIMEFileName );
        SOAPMessage sample = MsgFactory.getSampleMIMEMessage( MIMEHeader, MIMEFile );
        // Clearing first leaves the new part as the only attachment, which the asserts below rely
        // on.
        sample.removeAllAttachments();

        AttachmentPart attachmentPart = sample.createAttachmentPart();
        attachmentPart.addMimeHeader( "myheader", "content of my header" );
        attachmentPart.setContent( "something", "text/plain" );

        sample.addAttachmentPart( attachmentPart );

        String s = MsgFactory.written( sample );
        // (?s) lets dots match across lines. The text must begin with a boundary line, captured as
        // group 1, then hold the text/plain part, its header and its content, and end with the
        // same boundary plus two dashes and optional whitespace.
        assertTrue( s, s.matches( "(?s)(--\\S+)\\s.*text/plain\\s+myheader: content of my header\\s+something\\s+\\1--\\s*" ) );
        // Neither phrase may appear anywhere in the written output.
        assertFalse( s, s.matches( "(?s).*(claim form|adjuster notes).*" ) );
    }

    /**
     * The sample file must hold exactly two attachments besides the SOAP part. Any other count
     * fails.
     */
    public void testCountAttachments() throws Exception {
        String MIMEHeader = "Multipart/Related; boundary=MIME_boundary; type=\"text/xml\"; start=\"<claim061400a.xml@claiming-it.com>\"";
        String MIMEFileName = "mime_invoice.txt";
        File MIMEFile = new File( "src/test/resources/" +
                MIMEFileName );
        SOAPMessage sample = MsgFactory.getSampleMIMEMessage( MIMEHeader, MIMEFile );
        // Only attachment parts are counted, not the SOAP part.
        int count = sample.countAttachments();

        if ( count != 2 ) {
            fail( "SOAPMessage.countAttachments failed" );
        }
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{MessageImplTest.class.getName()} );
    }
}
