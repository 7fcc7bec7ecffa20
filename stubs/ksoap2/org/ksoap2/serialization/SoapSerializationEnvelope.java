/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): writes the request envelope and
 * reads the answer's body into SoapObjects.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	public boolean implicitTypes;
	private SoapObject bodyOut;
	private Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/** The first value inside the response element: the method's result. */
	public Object getResponse() {
		return bodyIn instanceof SoapObject ? ((SoapObject) bodyIn).getProperty(0) : null;
	}

	public void write(Writer writer) throws IOException {
		writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"" + xsi
				+ "\" xmlns:d=\"" + xsd + "\" xmlns:c=\"" + enc + "\" xmlns:v=\"" + ENV + "\""
				+ (encodingStyle == null ? "" : " v:encodingStyle=\"" + encodingStyle + "\"")
				+ "><v:Header /><v:Body>");
		// .NET services expect the method in the default namespace rather than under a prefix.
		writer.write(dotNet ? "<" + bodyOut.name + " xmlns=\"" + bodyOut.namespace + "\" />"
				: "<n0:" + bodyOut.name + " xmlns:n0=\"" + bodyOut.namespace + "\" />");
		writer.write("</v:Body></v:Envelope>");
	}

	/** Reads the body's element into the envelope; throws on a SOAP fault. */
	public void parse(Reader reader) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(reader);
		while (!(parser.next() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
				&& "Body".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("no SOAP body");
		}
		parser.nextTag();
		Object body = read(parser);
		if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace()))
			throw new IOException("SOAP fault: " + ((SoapObject) body).getProperty("faultstring"));
		bodyIn = body;
	}

	/** An element with child elements becomes a SoapObject, any other its text. */
	private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		String text = "";
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG)
				object.addProperty(parser.getName(), read(parser));
			else if (parser.getEventType() == XmlPullParser.TEXT)
				text += parser.getText();
		}
		return object.getPropertyCount() == 0 ? text : object;
	}
}
