/*
 * Abstract entry point for making SOAP envelopes, empty, with a chosen namespace or from a JAXP
 * Source. getInstance loads the concrete class named in ENV_FACTORY by reflection on first use and
 * keeps it in a static field. newTransformer gives out JAXP Transformers from one lazily created
 * TransformerFactory.
 */
package com.hp.mwlabs.xml.soap;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

public abstract class EnvelopeFactory {

  final static String ENV_FACTORY = "com.hp.mwlabs.xml.soap.EnvelopeFactoryImpl";
  
  static EnvelopeFactory factory = null;
  static TransformerFactory transformerFactory = null;

  protected EnvelopeFactory() {
  }

  public abstract SOAPEnvelope createEnvelope() throws SOAPException;

  public abstract SOAPEnvelope createEnvelope(javax.xml.transform.Source source) throws SOAPException;

  public abstract SOAPEnvelope createEnvelope(String prefix, String uri) throws SOAPException;

  /** Lazily loads the implementation class by name; returns null if it cannot be created. */
  public static EnvelopeFactory getInstance() {
    if (factory == null) {
      try {
        // Any Throwable leaves factory null, so this call returns null and the next call tries to
        // load the class again.
        factory = (EnvelopeFactory)Class.forName(ENV_FACTORY).newInstance();
      } catch (Throwable t) {
        System.err.println("Unable to create EnvelopeFactory instance " + ENV_FACTORY);
        t.printStackTrace();
      }
    }
    return factory;
  }
  
/**
 * Returns a JAXP Transformer.
 *  @return a JAXP Transformer, null in case of errors.
 *  
 */
  public static Transformer newTransformer() {
	  Transformer ret = null;
	  
	  // The TransformerFactory is created once and reused, but each call gets a new Transformer.
	  if (transformerFactory == null) {
		  transformerFactory = TransformerFactory.newInstance();
	  }
	  try {
		  ret = transformerFactory.newTransformer();
	  } catch (TransformerConfigurationException e) {
		  System.err.println("Unable to create a JAXP transformer");
		  e.printStackTrace();
	  }
	  return ret;
  }
  
}
