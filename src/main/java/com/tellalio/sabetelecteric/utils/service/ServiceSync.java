/*
 * Shows a test screen that calls the same Get_all_parent SOAP method and displays two views of the
 * reply: the response object's text in one TextView, and a list of Category_id and PerCatName
 * values parsed from the raw XML in the other. The call runs on a plain background thread started
 * from onCreate, and every view update is posted back to the UI thread.
 */
package com.tellalio.sabetelecteric.utils.service;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tellalio.sabetelecteric.R;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.IliaXMLUtils;
import org.xml.IliaXmlNode;

public class ServiceSync extends Activity {
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://se.company.example/test.asmx?wsdl";
	private static final String SOAP_ACTION = "http://tempuri.org/Get_all_parent";
	private static final String METHOD_NAME = "Get_all_parent";
	private TextView tv;
	private TextView tv2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);

		tv = (TextView) findViewById(R.id.text1);
		tv2 = (TextView) findViewById(R.id.text2);
		// The network call is kept off the UI thread, where Android would refuse it.
		new Thread(new Runnable() {

			public void run() {
				call();
			}
		}).start();
	}

	public void call() {
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.implicitTypes = true;
			envelope.encodingStyle = "utf-8";
			envelope.enc = "http://www.w3.org/2003/05/soap-encoding";
			envelope.xsd = "http://www.w3.org/2001/XMLSchema";
			envelope.xsi = "http://www.w3.org/2001/XMLSchema-instance";
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			// debug keeps the raw XML in responseDump for the manual parse below.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String responseDump = androidHttpTransport.responseDump;
			// getResponse gives the parsed body; the cast assumes it is a SoapObject, and any
			// other type lands in the catch.
			SoapObject result = (SoapObject) envelope.getResponse();

			byte[] buffer = responseDump.getBytes("UTF-8");
			ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
			InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
			IliaXmlNode baseNode = IliaXMLUtils.parseXML(reader);

			IliaXmlNode node = baseNode.getChildNodeByTag("soap:Body")
					.getChildNodeByTag("Get_all_parentResponse")
					.getChildNodeByTag("Get_all_parentResult")
					.getChildNodeByTag("diffgr:diffgram")
					.getChildNodeByTag("NewDataSet");
			String categories = "";
			for (int i = 0; i < node.children.size(); i++) {
				IliaXmlNode n = node.children.elementAt(i);
				// Product rows (SE_table2) carry no Category_id.
				if (!n.nodeName.equals("SE_table"))
					continue;
				String catId = n.getChildNodeByTag("Category_id").children
						.elementAt(0).nodeValue;
				// Each category adds three lines, for example "Category_id: 5", then its
				// PerCatName line, then a dashed separator.
				categories += "Category_id: " + catId + "\n";
				String perCatName = n.getChildNodeByTag("PerCatName").children
						.elementAt(0).nodeValue;
				categories += "PerCatName: " + perCatName + "\n";
				categories += "------------\n";
			}
			String responseString = result.toString();
			showText(responseString, categories);
		} catch (Exception e) {
			e.printStackTrace();
			// Only the first TextView shows the error; the second keeps whatever it had.
			final String message = e.getMessage();
			// views may only be touched on the UI thread
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					tv.setText(message);
				}
			});
		}
	}

	private void showText(final String response, final String categories) {
		// Both views are updated in one posted runnable, so they change together.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tv.setText(response);
				tv2.setText("result2: " + categories);
			}
		});
	}
}
