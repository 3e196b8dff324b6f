package com.hp.mwlabs.xml.soap;

import org.dom4j.DocumentFactory;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.tree.QNameCache;

/**
 * ElementFactory's name cache. Every name it creates is a NameImpl.
 */
public class NameCache extends QNameCache {

    public NameCache(DocumentFactory factory) {
        super(factory);
    }

    protected QName createQName(String localName) {
        return new NameImpl(localName, Namespace.NO_NAMESPACE);
    }

    protected QName createQName(String localName, Namespace namespace) {
        return new NameImpl(localName, namespace);
    }

    /**
     * The qualified name follows from the namespace's prefix.
     */
    protected QName createQName(String localName, Namespace namespace, String qualifiedName) {
        return new NameImpl(localName, namespace);
    }

}
