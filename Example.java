import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

/**
 * Builds a message with a header entry, a body element and an attachment, and writes it out.
 * Given a URL, it also sends the message there and writes out the reply.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        SOAPEnvelope env = message.getSOAPPart().getEnvelope();
        env.addHeader().addHeaderElement(env.createName("Transaction", "t", "urn:example:tx")).addTextNode("5");
        env.getBody().addBodyElement(env.createName("GetPrice", "m", "urn:example:prices")).addTextNode("apples");
        AttachmentPart attachment = message.createAttachmentPart();
        attachment.setContent("price list", "text/plain");
        message.addAttachmentPart(attachment);
        message.writeTo(System.out);
        if (args.length > 0) {
            SOAPMessage reply = SOAPConnectionFactory.newInstance().createConnection().call(message, new URLEndpoint(args[0]));
            System.out.println();
            if (reply != null) {
                reply.writeTo(System.out);
            }
        }
    }
}
