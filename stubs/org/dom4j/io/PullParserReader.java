/*
 * Stand-in for dom4j's pull parser reader, which no dom4j release has. It reads through dom4j's
 * SAXReader built with the given factory, which adds each child through its parent's addElement.
 */
package org.dom4j.io;

import java.io.InputStream;
import java.io.Reader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;

public class PullParserReader {

    private SAXReader reader;

    public PullParserReader(DocumentFactory factory) {
        reader = new SAXReader(factory);
    }

    public Document read(InputStream in) throws DocumentException {
        return reader.read(in);
    }

    public Document read(Reader in) throws DocumentException {
        return reader.read(in);
    }
}
