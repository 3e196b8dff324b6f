/*
 * Builds SOAP envelopes for EnvelopeFactory, either new or from a JAXP Source. With a Source it
 * takes one of three paths. A DocumentSource whose root is already a SOAPEnvelope is returned as
 * that same element. A StreamSource is parsed with ElementFactory, so a SOAP-namespace Envelope
 * root becomes an EnvelopeImpl. Any other Source is copied through a JAXP transformer into a dom4j
 * document built by ElementFactory. Every failure ends as a SOAPException.
 */
package com.hp.mwlabs.xml.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Document;
import org.dom4j.io.DocumentResult;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.PullParserReader;
import org.dom4j.io.SAXContentHandler;

public class EnvelopeFactoryImpl extends EnvelopeFactory {

  public SOAPEnvelope createEnvelope() throws SOAPException {
    return new EnvelopeImpl(true);
  }

  public SOAPEnvelope createEnvelope(String prefix, String uri) throws SOAPException {
    return new EnvelopeImpl(org.dom4j.Namespace.get(prefix, uri));
  }

  public SOAPEnvelope createEnvelope(javax.xml.transform.Source source) throws SOAPException {

      try {
        if (source instanceof DocumentSource) {
          // The root element itself is handed back, so the returned envelope stays part of the
          // caller's document.
          org.dom4j.Element el = ((DocumentSource) source).getDocument().getRootElement();
          if (el instanceof SOAPEnvelope) {
            return (SOAPEnvelope) el;
          }
        }
        if (source instanceof StreamSource) {
           StreamSource spSource = (StreamSource)source;
          Document document = null;
          // The reader uses ElementFactory, so the root and its children are built as SOAP element
          // classes.
          PullParserReader reader = new PullParserReader(ElementFactory.getInstance());
          // The InputStream takes priority when both an InputStream and a Reader are set.
          if (spSource.getInputStream() != null) {
            document = reader.read(spSource.getInputStream());
          } else if (spSource.getReader() != null) {
            document = reader.read(spSource.getReader());
          } else {
            throw new SOAPException("source " + source + " has neither InputStream nor Reader");
          }
          org.dom4j.Element el = document.getRootElement();
          if (el instanceof SOAPEnvelope) {
            return (SOAPEnvelope) el;
          } else if (el instanceof SOAPElement) {
            throw new SOAPException("Bad SOAPEnvelope " + el);
          } else
            throw new SOAPException("Bad SOAPEnvelope");
        } else {
          // any other Source, including a DocumentSource whose root is not an envelope
          Transformer transformer = EnvelopeFactory.newTransformer();
          // The SAX handler builds nodes through ElementFactory, so an Envelope root in the SOAP
          // namespace becomes an EnvelopeImpl; any other root makes the cast fail, and that
          // failure is wrapped below.
          DocumentResult dresult = new DocumentResult(new SAXContentHandler(ElementFactory.getInstance()));
          transformer.transform(source, dresult);
          return (SOAPEnvelope) dresult.getDocument().getRootElement();
        }
      } catch (Exception e) {
        // Wraps every exception, including the SOAPExceptions thrown above, so those reach the
        // caller nested one level deeper.
        throw new SOAPException(e);
      }
  }

  /**
   * Reads in 1024-byte chunks until read returns -1 and returns all the bytes; an empty stream
   * gives an empty array.
   */
  private byte[] readFully(InputStream in) throws IOException {
    byte [] buf = new byte[1024];
    int count = 0;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    while ((count = in.read(buf)) != -1) {
      out.write(buf, 0, count);
    }
    return out.toByteArray();
  }

}
