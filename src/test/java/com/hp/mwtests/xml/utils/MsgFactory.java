/*
 * Builds SAAJ messages for the tests, each through a new MessageFactory instance: an empty default
 * message, one parsed from an inline minimal envelope, ones parsed from sample files, or one
 * parsed as MIME under a given Content-Type. written serializes a message with writeTo and returns
 * it as text.
 */
package com.hp.mwtests.xml.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.stream.StreamSource;

public class MsgFactory {
    /**
     * Minimal envelope with empty Header and Body under the SOAP prefix; testAddFault depends on
     * this prefix when it searches for SOAP:Fault.
     */
    private static String m_dummySoap = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<SOAP:Envelope xmlns:SOAP=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP:Header/><SOAP:Body/></SOAP:Envelope>";

    /**
     * Sample documents, relative to the project root, where the tests run.
     */
    private static String m_ebXML = "src/test/resources/ebXML/soap2.xml";

    /**
     * Relative like m_ebXML, so it resolves against the working directory.
     */
    private static String m_stdSoap = "src/test/resources/Invoice.txt";

    public static SOAPMessage getDummyMessage() throws Exception{
        MessageFactory messageFactory = MessageFactory.newInstance();
        SOAPMessage s = messageFactory.createMessage();
        SOAPPart sp = s.getSOAPPart();
        // setContent replaces the empty part the factory created with the parsed envelope.
        sp.setContent(new StreamSource(
                new ByteArrayInputStream(m_dummySoap.getBytes())));
        return s;
    }

    public static SOAPMessage getDefaultMessage() throws Exception{
        MessageFactory messageFactory = MessageFactory.newInstance();
        return messageFactory.createMessage();
    }

   /**
    * The file's contents are handed to the SOAP part as a stream; reading it depends on the
    * working directory when f is relative.
    */
   public static SOAPMessage getSampleMessage(File f) throws Exception {
        MessageFactory messageFactory = MessageFactory.newInstance();
        SOAPMessage s = messageFactory.createMessage();
        SOAPPart sp = s.getSOAPPart();
        sp.setContent(new StreamSource(
                new FileInputStream(f)));
        return s;
    }

    public static SOAPMessage getSampleEbXMLMessage() throws Exception {
        return getSampleMessage(new File(m_ebXML));
    }

    public static SOAPMessage getStandardMessage() throws Exception {
        return getSampleMessage(new File(m_stdSoap));
    }

   /**
    * The Content-Type header tells the factory how to parse the stream, for example as a multipart
    * message with attachments rather than bare XML.
    */
   public static SOAPMessage getSampleMIMEMessage(String contentTypeHeaderValue,File f)throws Exception{
        MessageFactory mf = MessageFactory.newInstance();
        MimeHeaders mh = new MimeHeaders();
        mh.addHeader("Content-Type", contentTypeHeaderValue);
        return mf.createMessage(mh, new FileInputStream(f));
    }

    /**
     * Prints m as writeTo writes it, and returns it.
     */
    public static String written(SOAPMessage m) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.writeTo(out);
        // Both the printed text and the returned string decode the bytes with the platform default
        // charset.
        System.out.println(out);
        return out.toString();
    }
}
