package com.hp.mwtests.xml.soap;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ElementImplTest extends TestCase {
    public ElementImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Builds the suite from every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite( ElementImplTest.class );
    }

    public void testThis() throws Exception {

    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{ElementImplTest.class.getName()} );
    }
}
