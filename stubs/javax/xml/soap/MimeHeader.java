/*
 * Stand-in for the javax.xml.soap API in the form this library was written for. No registry
 * serves that form; this file holds only the members that the library implements and calls.
 */
package javax.xml.soap;

public class MimeHeader {

    private String name;

    private String value;

    public MimeHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
