/*
 * Checks SOAPBody behaviour on messages from MsgFactory.getDefaultMessage: adding a body element
 * and finding it by name, adding and reading a fault, and the rules that allow one fault per body
 * and one detail per fault. Each test builds its own message, so no state is shared between tests,
 * and setUp and tearDown only defer to TestCase.
 */
package com.hp.mwtests.xml.soap;

import com.hp.mwtests.xml.utils.MsgFactory;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class BodyImplTest extends TestCase {
    public BodyImplTest( String name ) {
        super( name );
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public static Test suite() {
        return new TestSuite( BodyImplTest.class );
    }

    /**
     * A body element added under a namespaced name must be found again when the body's children
     * are looked up by that same name.
     */
    public void testAddBodyElement() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        SOAPBody body = env.getBody();

        if ( body == null ) {
            fail( "default SOAPMessage does not have SOAP body " );
        }
        else {
            Name elementName = env.createName( "pat", "doe",
                    "http://pdoe.example" );
            // The returned element is not kept. The lookup below, using the same Name, is what
            // shows it was added.
            body.addBodyElement( elementName );

            Iterator iter = body.getChildElements( elementName );

            if ( !iter.hasNext() ) {
                fail( "Failed to add the SOAPBodyElement " + elementName );
            }
        }
    }

    /**
     * A default message must start with no fault. After addFault, hasFault must report one and
     * getFault must return it.
     */
    public void testAddGetFault() throws Exception {
        SOAPMessage message = MsgFactory.getDefaultMessage();
        SOAPEnvelope env = message.getSOAPPart()
                .getEnvelope();
        SOAPBody body = env.getBody();

        if ( body == null ) {
            fail( "default SOAPMessage does not have SOAP body" );
        }
        else {
            //start test body.addFault() and body.getFault()
            if ( body.hasFault() ) {
                fail( "default SOAPMessage has SOAPFault" );
            }

            // The new fault is not kept here. Only hasFault and getFault are used to find it.
            body.addFault();

            if ( !body.hasFault() ) {
                fail( "SOAPBody.addFault failed" );
            }

            SOAPFault fault = body.getFault();

            if ( fault == null ) {
                fail( "SOAPBody.getFault failed" );
            }
        }
    }

    /**
     * One fault a body, one detail a fault; a fault field set again is replaced.
     */
    public void testFaultRules() throws Exception {
        SOAPBody body = MsgFactory.getDefaultMessage().getSOAPPart().getEnvelope().getBody();
        SOAPFault fault = body.addFault();
        // Each field is set twice, first to c0, s0 and a0, then to c1, s1 and a1. The check below
        // passes only if the second value replaces the first.
        for ( int i = 0; i < 2; i++ ) {
            fault.setFaultCode( "c" + i );
            fault.setFaultString( "s" + i );
            fault.setFaultActor( "a" + i );
        }
        assertEquals( "c1s1a1", fault.getFaultCode() + fault.getFaultString() + fault.getFaultActor() );
        // Assumes the fault is a dom4j element. Three children means one per field, whereas
        // appending on each set would give six.
        assertEquals( 3, ((org.dom4j.Element) fault).elements().size() );
        // This first detail must succeed so that the second addDetail below meets an existing one.
        fault.addDetail();
        // The body already holds a fault, so a second addFault must throw SOAPException. fail()
        // runs only if the call returns normally.
        try {
            body.addFault();
            fail();
        } catch ( SOAPException expected ) {
        }
        try {
            fault.addDetail();
            fail();
        } catch ( SOAPException expected ) {
        }
    }

    public static void main( String args[] ) {
        TestRunner.main( new String[]{BodyImplTest.class.getName()} );
    }
}
