/*
 * Represents a SOAP envelope as a dom4j element whose Header and Body children are looked up on
 * demand and written out through dom4j's XMLWriter. The addElement override picks the class of
 * each child added through it, so the casts in getBody, getHeader and the initialize methods
 * depend on a Body or Header in the SOAP namespace being built as BodyImpl or HeaderImpl.
 * addHeader and addBody refuse a second child of that kind and leave the work to initializeHeader
 * and initializeBody, which store the child in the header and body fields. The output methods and
 * getContent first wrap the envelope in a dom4j document when none is attached.
 */
package com.hp.mwlabs.xml.soap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.transform.Source;

import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class EnvelopeImpl extends ElementImpl implements SOAPEnvelope {

    /**
     * Set only by initializeHeader and initializeBody; getHeader and getBody do not read these
     * fields but search the children on each call.
     */
    HeaderImpl header;
    BodyImpl body;

    public EnvelopeImpl() throws SOAPException {
        // the local name is "Envelope", in the SOAP namespace.
        super(NameImpl.create("Envelope", NameImpl.soapNamespace));
    }

		/**
		 * Takes any element name and, unlike the Namespace constructor, creates no Body child.
		 */
		public EnvelopeImpl(NameImpl name) throws SOAPException {
    		super(name);
		}

    /**
     * With withBody set, a Body child is found or created at once, so the envelope always has
     * one.
     */
    public EnvelopeImpl(boolean withBody) throws SOAPException {
        this();
        if (withBody)
            initializeBody();
    }

	/**
	 * Always ensures a Body child, using the given namespace for the Envelope and so also for the
	 * Body that initializeBody names after getNamespace().
	 */
	public EnvelopeImpl(Namespace namespace) throws SOAPException {
		this(NameImpl.create("Envelope", namespace));
		initializeBody();
	}

    public Name createName(String localName) throws SOAPException {
        return NameImpl.create(localName);
    }

    /**
     * The prefix is resolved through getNamespaceForPrefix against the namespaces in scope on this
     * envelope.
     */
    public Name createName(String localName, String prefix) throws SOAPException {
        return NameImpl.create(localName, getNamespaceForPrefix(prefix));
    }

    public Name createName(String localName, String prefix, String uri) throws SOAPException {
        return NameImpl.create(localName, Namespace.get(prefix, uri));
    }

    /**
     * Searches for a Body child in the envelope's own namespace each time, so it reflects detaches
     * made since the body field was set; it returns null when there is no such child.
     */
    public SOAPBody getBody() throws SOAPException {
        return (BodyImpl) element(NameImpl.create("Body", getNamespace()));
    }

			/**
			 * Exposes the envelope as a JAXP Source, creating the owning document first if the
			 * envelope has none.
			 */
			public Source getContent() {
				if(getDocument() == null) {
					initDocument();
				}
					return new DocumentSource(getDocument());
			}

    public SOAPHeader getHeader() throws SOAPException {
        return (HeaderImpl) element(NameImpl.create("Header", getNamespace()));
    }

    /**
     * Makes this envelope the root of a new document from its own document factory; every writer
     * method calls this before writing when getDocument() is null.
     */
    void initDocument() {
        setDocument(getDocumentFactory().createDocument(this));
    }

    /**
     * Reuses an existing Body child if there is one, otherwise appends a new one after all current
     * children, so two calls never produce two bodies.
     */
    protected void initializeBody() throws SOAPException {
        final NameImpl nameImpl = new NameImpl("Body", getNamespace());
        final BodyImpl bodyImpl = (BodyImpl) element(nameImpl);
        if (bodyImpl == null) {
            this.body = (BodyImpl) addChildElement(nameImpl);
        } else {
            this.body = bodyImpl;
        }
    }

    protected void initializeHeader() throws SOAPException {
        NameImpl name = new NameImpl("Header", getNamespace());

        final HeaderImpl headerImpl = (HeaderImpl) element(name);
        if (headerImpl == null) {
            BodyImpl body = (BodyImpl) getBody();

            // The header must come before the body, so an existing body is moved behind the new header.
            if (body != null) {
                body.detach();
                header = (HeaderImpl) addChildElement(name);
                // Any other children already present stay where they were, so both the new Header
                // and the re-added Body end up after them.
                add(body);
            } else {
                header = (HeaderImpl) addChildElement(name);
            }
        } else {
            header = headerImpl;
        }
    }

    /**
     * A plain OutputFormat writes the document compactly, with no added indentation or newlines.
     */
    public void output(OutputStream stream) throws IOException {
        if (getDocument() == null) {
            initDocument();
        }

        OutputFormat outformatter = new OutputFormat();
        XMLWriter writer = new XMLWriter(stream, outformatter);
        writer.write(getDocument());
    }

    /**
     * createPrettyPrint trims text by default; turning trimming and padding off keeps text nodes
     * exactly as stored while still indenting by two spaces.
     */
    public void prettyPrint(OutputStream stream) throws IOException {
        if (getDocument() == null) {
            initDocument();
        }

        OutputFormat outformatter = OutputFormat.createPrettyPrint();
        outformatter.setIndentSize(2);
        outformatter.setNewlines(true);
        outformatter.setSuppressDeclaration(false);
        outformatter.setTrimText(false);
        outformatter.setPadText(false);
        outformatter.setExpandEmptyElements(false);

        XMLWriter writer = new XMLWriter(stream, outformatter);
        writer.write(getDocument());
    }

    /**
     * Unlike the stream version this starts from a plain OutputFormat, then sets a two-space
     * indent and newlines, so the layout settings match but the declaration and text handling come
     * only from the calls below.
     */
    public void prettyPrint(Writer w) throws IOException {
        if (getDocument() == null) {
            initDocument();
        }

        OutputFormat outformatter = new OutputFormat();
        outformatter.setIndentSize(2);
        outformatter.setNewlines(true);
        outformatter.setTrimText(false);
        outformatter.setPadText(false);
        outformatter.setSuppressDeclaration(false);
        outformatter.setExpandEmptyElements(false);

        XMLWriter writer = new XMLWriter(w, outformatter);
        writer.write(getDocument());
    }

    /**
     * Fails if a Header already exists; otherwise initializeHeader creates it ahead of any Body
     * and stores it in the header field returned here.
     */
    public SOAPHeader addHeader() throws SOAPException {
        HeaderImpl headerImpl = (HeaderImpl) element(NameImpl.create("Header", getNamespace()));
        if (headerImpl != null)
            throw new SOAPException("SOAP header already exists. You must remove the original SOAP header before adding a new one.");
        initializeHeader();
        return header;
    }

    public SOAPBody addBody() throws SOAPException {
        BodyImpl bodyImpl = (BodyImpl) element(NameImpl.create("Body", getNamespace()));
        if (bodyImpl != null)
            throw new SOAPException("SOAP body already exists. You must remove the original SOAP body before adding a new one.");
        initializeBody();
        return body;
    }

    /**
     * Only the local name and namespace URI are compared, so a Body in the SOAP namespace becomes
     * BodyImpl whatever prefix it carries; every other name falls through to a plain ElementImpl.
     */
    public Element addElement(QName qName) {
        ElementImpl elem = null;
        if (qName.getName().equals("Body") &&
            NameImpl.soapNamespace.getURI().equals(qName.getNamespace().getURI())) {
            elem = new BodyImpl((NameImpl) qName);
        } else if (qName.getName().equals("Header") &&
                   NameImpl.soapNamespace.getURI().equals(qName.getNamespace().getURI())) {
            elem = new HeaderImpl((NameImpl) qName);
        }
        if (elem == null) {
            elem = new ElementImpl((NameImpl) qName);
        }
        add(elem);
        return elem;
    }

}
