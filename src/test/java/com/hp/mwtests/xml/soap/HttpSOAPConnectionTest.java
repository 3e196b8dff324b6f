/*
 * Tests the SOAP connection against a local HTTP server created for each test. setUp starts the
 * server and records its base URL, and tearDown stops it. testCall sends a message with and
 * without an attachment to the echo path and checks the reply's first body element and attachment
 * count. testReplyStatusAndProtocol checks that a 204 reply gives null and that a 500 status or an
 * ftp URL raises JAXMException.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwtests.xml.utils.MsgFactory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import junit.framework.TestCase;

/**
 * The server answers "/" with the request's body and Content-Type, "/N" with status N.
 */
public class HttpSOAPConnectionTest extends TestCase {
    private HttpServer server;
    private String url;

    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            // Example: the path /500 answers with status 500, and -1 means no response body.
            if (path.length() > 1) {
                exchange.sendResponseHeaders(Integer.parseInt(path.substring(1)), -1);
            } else {
                // Returning the request's Content-Type lets the reply be parsed in the same form,
                // multipart boundary included.
                exchange.getResponseHeaders().add("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void tearDown() throws Exception {
        server.stop(0);
    }

    private SOAPMessage call(SOAPMessage message, String url) throws Exception {
        return SOAPConnectionFactory.newInstance().createConnection().call(message, new URLEndpoint(url));
    }

    public void testCall() throws Exception {
        // Runs once without and once with an attachment, covering plain XML and multipart/related.
        for (int attachments = 0; attachments < 2; attachments++) {
            SOAPMessage message = MsgFactory.getDefaultMessage();
            SOAPEnvelope env = message.getSOAPPart().getEnvelope();
            env.getBody().addBodyElement(env.createName("GetPrice", "m", "urn:prices")).addTextNode("apples");
            if (attachments > 0) {
                AttachmentPart part = message.createAttachmentPart();
                part.setContent("price list", "text/plain");
                message.addAttachmentPart(part);
            }
            SOAPMessage reply = call(message, url + "/");
            SOAPElement got = (SOAPElement) reply.getSOAPPart().getEnvelope().getBody().getChildElements().next();
            // URI and value are joined into one string so a failure shows both.
            assertEquals("urn:prices apples", got.getElementName().getURI() + " " + got.getValue());
            assertEquals(attachments, reply.countAttachments());
        }
    }

    public void testReplyStatusAndProtocol() throws Exception {
        assertNull(call(MsgFactory.getDefaultMessage(), url + "/204"));
        String[] bad = {url + "/500", "ftp://127.0.0.1/"};
        for (int i = 0; i < bad.length; i++) {
            try {
                call(MsgFactory.getDefaultMessage(), bad[i]);
                fail(bad[i]);
            } catch (JAXMException expected) {
            }
        }
    }
}
