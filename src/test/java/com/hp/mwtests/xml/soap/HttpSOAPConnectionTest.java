package com.hp.mwtests.xml.soap;

import com.hp.mwtests.xml.utils.MsgFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Sends messages to an HttpServer on this machine. It answers "/" with the request's own body and
 * Content-Type, and "/N" with status N.
 */
public class HttpSOAPConnectionTest extends TestCase {
    private HttpServer server;

    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String path = exchange.getRequestURI().getPath();
                if (path.length() > 1) {
                    exchange.sendResponseHeaders(Integer.parseInt(path.substring(1)), -1);
                } else {
                    exchange.getResponseHeaders().add("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
    }

    public void tearDown() throws Exception {
        server.stop(0);
    }

    private SOAPMessage call(SOAPMessage message, String url) throws Exception {
        return SOAPConnectionFactory.newInstance().createConnection().call(message, new URLEndpoint(
            url.startsWith("/") ? "http://127.0.0.1:" + server.getAddress().getPort() + url : url));
    }

    public void testCall() throws Exception {
        for (int attachments = 0; attachments < 2; attachments++) {
            SOAPMessage message = MsgFactory.getDefaultMessage();
            SOAPEnvelope env = message.getSOAPPart().getEnvelope();
            env.getBody().addBodyElement(env.createName("GetPrice", "m", "urn:prices")).addTextNode("apples");
            if (attachments > 0) {
                AttachmentPart part = message.createAttachmentPart();
                part.setContent("price list", "text/plain");
                message.addAttachmentPart(part);
            }
            SOAPMessage reply = call(message, "/");
            SOAPElement got = (SOAPElement) reply.getSOAPPart().getEnvelope().getBody().getChildElements().next();
            assertEquals("urn:prices", got.getElementName().getURI());
            assertEquals("apples", got.getValue());
            assertEquals(attachments, reply.countAttachments());
        }
    }

    public void testReplyStatusAndProtocol() throws Exception {
        assertNull(call(MsgFactory.getDefaultMessage(), "/204"));
        String[] bad = {"/500", "ftp://127.0.0.1/"};
        for (int i = 0; i < bad.length; i++) {
            try {
                call(MsgFactory.getDefaultMessage(), bad[i]);
                fail(bad[i]);
            } catch (JAXMException expected) {
            }
        }
    }

    public static Test suite() {
        return new TestSuite(HttpSOAPConnectionTest.class);
    }
}
