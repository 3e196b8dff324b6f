/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The MIME headers of a message or part, in the order they were added. Names match ignoring case.
 */
public class MimeHeaders {

    private List headers = new ArrayList();

    /**
     * @return every value of the header, or null when there is none.
     */
    public String[] getHeader(String name) {
        List values = new ArrayList();
        for (Iterator it = headers.iterator(); it.hasNext();) {
            MimeHeader header = (MimeHeader) it.next();
            if (header.getName().equalsIgnoreCase(name)) {
                values.add(header.getValue());
            }
        }
        return values.isEmpty() ? null : (String[]) values.toArray(new String[values.size()]);
    }

    /**
     * Replaces every value of the header with this one.
     */
    public void setHeader(String name, String value) {
        removeHeader(name);
        addHeader(name, value);
    }

    public void addHeader(String name, String value) {
        headers.add(new MimeHeader(name, value));
    }

    public void removeHeader(String name) {
        for (Iterator it = headers.iterator(); it.hasNext();) {
            if (((MimeHeader) it.next()).getName().equalsIgnoreCase(name)) {
                it.remove();
            }
        }
    }

    public void removeAllHeaders() {
        headers.clear();
    }

    public Iterator getAllHeaders() {
        return headers.iterator();
    }

    public Iterator getMatchingHeaders(String[] names) {
        return select(names, true);
    }

    public Iterator getNonMatchingHeaders(String[] names) {
        return select(names, false);
    }

    private Iterator select(String[] names, boolean matching) {
        List selected = new ArrayList();
        for (Iterator it = headers.iterator(); it.hasNext();) {
            MimeHeader header = (MimeHeader) it.next();
            boolean found = false;
            for (int i = 0; i < names.length && !found; i++) {
                found = header.getName().equalsIgnoreCase(names[i]);
            }
            if (found == matching) {
                selected.add(header);
            }
        }
        return selected.iterator();
    }
}
