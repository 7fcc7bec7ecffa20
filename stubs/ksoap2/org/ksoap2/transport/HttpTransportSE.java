/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): posts the envelope over HTTP and
 * reads the answer back into it.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	public String url;
	public boolean debug;
	/** The answer's text, kept when debug is set. */
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction);
		try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
			envelope.write(writer);
		}
		int code = connection.getResponseCode();
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		String answer = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
		connection.disconnect();
		if (debug)
			responseDump = answer;
		// A SOAP fault comes with status 500: parse reports it with the fault's own text.
		if (code >= 400 && !answer.contains("Fault"))
			throw new IOException("HTTP " + code);
		envelope.parse(new StringReader(answer));
	}
}
