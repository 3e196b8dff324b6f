/*
 * Collects the SOAP tests into one JUnit 3 suite and runs it with the text runner. suite() builds
 * the tree in a fixed order, and that order is the order in which the tests run. main passes only
 * this class's name to TestRunner, which then looks up the static suite() method itself.
 */
package com.hp.mwtests.xml;

import com.hp.mwtests.xml.soap.BodyImplTest;
import com.hp.mwtests.xml.soap.ElementImplTest;
import com.hp.mwtests.xml.soap.EnvelopeFactoryImplTest;
import com.hp.mwtests.xml.soap.EnvelopeImplTest;
import com.hp.mwtests.xml.soap.HeaderImplTest;
import com.hp.mwtests.xml.soap.HttpSOAPConnectionTest;
import com.hp.mwtests.xml.soap.MessageImplTest;
import com.hp.mwtests.xml.soap.PackageTest;
import com.hp.mwtests.xml.soap.SOAPElementFactoryTest;
import com.hp.mwtests.xml.soap.SOAPPartTest;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Runs all JAXM tests.
 */
public class JAXMTestSuite extends TestCase {
    public JAXMTestSuite( String name ) {
        super( name );
    }

    /**
     * Nine classes join through their own static suite() methods, so any filtering or wrapping
     * they do carries over; HttpSOAPConnectionTest joins through addTestSuite, which collects
     * every public test method of the class.
     */
    public static Test suite() {
        TestSuite testSuite = new TestSuite();
        testSuite.addTest( PackageTest.suite() );
        testSuite.addTest( SOAPElementFactoryTest.suite() );
        testSuite.addTest( SOAPPartTest.suite() );
        testSuite.addTest( EnvelopeImplTest.suite() );
        testSuite.addTest( EnvelopeFactoryImplTest.suite() );
        testSuite.addTest( HeaderImplTest.suite() );
        testSuite.addTest( BodyImplTest.suite() );
        testSuite.addTest( ElementImplTest.suite() );
        testSuite.addTest( MessageImplTest.suite() );
        testSuite.addTestSuite( HttpSOAPConnectionTest.class );
        return testSuite;
    }

    public static void main( String args[] ) {
        // TestRunner.main runs the named suite and then ends the JVM with a success or failure
        // status, so nothing placed after this call would run.
        TestRunner.main( new String[]{JAXMTestSuite.class.getName()} );
    }
}
