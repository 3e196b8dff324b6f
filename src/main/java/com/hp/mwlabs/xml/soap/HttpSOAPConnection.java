/*
 * Sends a SOAP message by HTTP POST and builds the reply into a new message. call accepts only a
 * URLEndpoint and runs post inside AccessController.doPrivileged through the nested action class.
 * post saves pending changes, copies the message's MIME headers onto the request and writes the
 * body, then checks the status code before copying response headers and reading the whole body
 * into memory for the MessageFactory. Proxy settings are copied from static defaults when a
 * connection is constructed, while setProxy writes JVM-wide system properties.
 */
package com.hp.mwlabs.xml.soap;

import com.hp.mwlabs.xml.utils.ByteInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

import javax.xml.messaging.Endpoint;
import javax.xml.messaging.JAXMException;
import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class HttpSOAPConnection extends SOAPConnection {

    /**
     * The static block adds a console appender to the root log4j logger once, when this class is
     * loaded.
     */
    private static org.apache.log4j.Category logger = org.apache.log4j.Category.getInstance("SOAP Connection");
    static {
        // set up a basic log4j configuration
        org.apache.log4j.BasicConfigurator.configure();
    }

    // performs the post as a privileged action
    static class PriviledgedPost implements PrivilegedExceptionAction {
        HttpSOAPConnection owner;
        SOAPMessage message;
        URLEndpoint endPoint;

        /**
         * doPrivileged wraps any checked exception thrown here in a PrivilegedActionException,
         * which call then turns into a JAXMException.
         */
        public Object run() throws Exception {
            return owner.post(message, endPoint);
        }

        PriviledgedPost(HttpSOAPConnection owner, SOAPMessage msg, URLEndpoint endPoint) {
            this.owner = owner;
            this.message = msg;
            this.endPoint = endPoint;
        }
    }

    /**
     * Copied into each connection by its constructor, so changing them later does not affect
     * connections that already exist.
     */
    public static String defaultProxyHost = null;
    public static int defaultProxyPort = -1;
    MessageFactory messageFactory = null;

    private String proxyHost = null;
    private int proxyPort = -1;

    public HttpSOAPConnection() throws SOAPException {
        proxyHost = defaultProxyHost;
        proxyPort = defaultProxyPort;
        try {
            messageFactory = MessageFactory.newInstance();
        } catch (Exception e) {
            logger.error("Unable to create message factory", e);
            throw new SOAPException("Unable to create message factory", e);
        }
    }

    /**
     * Any exception from the privileged post, including a JAXMException raised inside it, reaches
     * the caller wrapped in a new JAXMException.
     */
    public SOAPMessage call(SOAPMessage request, Endpoint endPoint) throws JAXMException {
        if (!(endPoint instanceof URLEndpoint)) {
            throw new JAXMException("Local provider only works with URLEndpoints");
        }

        try {
            return (SOAPMessage) java.security.AccessController.doPrivileged(
                new PriviledgedPost(this, request, (URLEndpoint) endPoint));
        } catch (Exception e) {
            throw new JAXMException(e);
        }
    }


    public void close() throws SOAPException {
        ;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    /**
     * Locks the request so that two threads cannot save and write the same message at the same
     * time.
     */
    SOAPMessage post(final SOAPMessage request, URLEndpoint endPoint) throws JAXMException {
        synchronized (request) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(endPoint.getURL());
                // Only plain http is accepted; an https URL raises IllegalArgumentException, which
                // the catch below turns into "Message send failed".
                if (!url.getProtocol().equalsIgnoreCase("http")) {
                    throw new IllegalArgumentException("Protocol " + url.getProtocol() +
                                                       " not supported in URL " + url);
                }

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);

                // This setting is static and applies to every HttpURLConnection in the JVM, not
                // just this one.
                HttpURLConnection.setFollowRedirects(true);

                // send the request message.
                if (request.saveRequired()) {
                    // Saving first brings the MIME headers up to date with the content before they
                    // are copied onto the request.
                    request.saveChanges();
                }
                Iterator i = request.getMimeHeaders().getAllHeaders();
                while (i.hasNext()) {
                    MimeHeader mh = (MimeHeader) i.next();
                    connection.setRequestProperty(mh.getName(), mh.getValue());
                }

                OutputStream os = connection.getOutputStream();
                request.writeTo(os);
                os.flush();
                os.close();
                // The connection is already open once getOutputStream has returned, so this call
                // has no further effect.
                connection.connect();

                // Check if httpstatus is 204, return null SOAPMessage if so
                // No Content means remote SPI did not send response message.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return null;
                }

                // Any status other than 204 or 200, for example a 500 carrying a SOAP fault, is
                // thrown as a JAXMException instead of being parsed.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new JAXMException("Bad response: (" + connection.getResponseCode() +
                                            ", " + connection.getResponseMessage() + ")");
                }
            } catch (JAXMException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw new JAXMException("Message send failed", e);
            }
            try {
                MimeHeaders headers = new MimeHeaders();
                // Index 0 holds the status line, so the loop starts at 1 and stops at the first
                // index where both key and value are null; entries with a null key are skipped.
                for (int i = 1;; ++i) {
                    String key = connection.getHeaderFieldKey(i);
                    String value = connection.getHeaderField(i);
                    if (key == null && value == null) {
                        break;
                    }
                    if (key != null) {
                        headers.addHeader(key, value);
                    }
                }
                byte[] bytes = readFully(connection.getInputStream());

                // getContentLength returns -1 when the server sends no Content-Length, in which
                // case the number of bytes actually read is used.
                int len = connection.getContentLength();
                if (len == -1) {
                    len = bytes.length;
                }
                ByteInputStream in = new ByteInputStream(bytes, len);
                SOAPMessage response = messageFactory.createMessage(headers, in);
                connection.disconnect();
                return response;
            } catch (JAXMException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw new JAXMException("Unable to read response: " + e.getMessage());
            }
        }
    }

    /**
     * Reads in 1024-byte chunks until end of stream and returns all the bytes read; an empty body
     * gives an empty array.
     */
    private byte[] readFully(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = stream.read(data)) != -1) {
            baos.write(data, 0, bytesRead);
        }
        return baos.toByteArray();
    }

    /**
     * The proxy is applied through JVM-wide system properties, so it also affects other HTTP
     * connections; System.setProperty throws NullPointerException for a null host, and a port of
     * -1 is stored as the text "-1".
     */
    public void setProxy(String proxyHost, int proxyPort) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        System.setProperty("http.proxyHost", this.proxyHost);
        System.setProperty("http.proxyPort", new Integer(this.proxyPort).toString());
    }


}
