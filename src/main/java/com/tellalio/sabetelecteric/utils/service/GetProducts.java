/*
 * Fetches the catalog from a SOAP web service on the IntentService worker thread and hands it back
 * through a ResultReceiver supplied in the intent. The raw XML reply is parsed by hand, and both
 * category rows and product rows under NewDataSet become Product objects in one list. The receiver
 * gets one send with code 0, whose bundle carries SUCCESS and, only on success, the list under
 * PRODUCT_CATEGORIES.
 */
package com.tellalio.sabetelecteric.utils.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tellalio.sabetelecteric.utils.models.Product;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.IliaXMLUtils;
import org.xml.IliaXmlNode;

public class GetProducts extends IntentService {
	private static final String NAMESPACE = "http://microsoft.com/webservices/";
	private static final String URL = "http://se.company.example/test.asmx?wsdl";
	private static final String SOAP_ACTION = "http://tempuri.org/Get_all_parent";
	private static final String METHOD_NAME = "Get_all_parent";
	public static final String PRODUCT_CATEGORIES = "product.categories";
	public static final String SUCCESS = "success";
	public static final String RECEIVER = "receiver";

	public GetProducts() {
		super("GetProducts");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		Bundle bundle = new Bundle();

		try {
			// debug must be on before the call, because responseDump, the raw reply parsed below,
			// is only filled in debug mode.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String responseDump = androidHttpTransport.responseDump;

			// Set before parsing; if parsing throws, the catch overwrites it with false and no
			// list is added.
			bundle.putBoolean(SUCCESS, true);

			Vector<Product> result = new Vector<Product>();

			fillCategories(result, responseDump);
			bundle.putSerializable(PRODUCT_CATEGORIES, result);
		} catch (Exception e) {
			bundle.putBoolean(SUCCESS, false);
			e.printStackTrace();
		}
		// The intent must carry the receiver under RECEIVER; the send happens after both the
		// success path and the failure path.
		ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
		receiver.send(0, bundle);
	}

	private void fillCategories(Vector<Product> result, String response) throws UnsupportedEncodingException {
		byte[] buffer = response.getBytes("UTF-8");
		ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
		InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
		IliaXmlNode baseNode = IliaXMLUtils.parseXML(reader);

		IliaXmlNode node = baseNode.getChildNodeByTag("soap:Body")
				.getChildNodeByTag("Get_all_parentResponse")
				.getChildNodeByTag("Get_all_parentResult")
				.getChildNodeByTag("diffgr:diffgram")
				.getChildNodeByTag("NewDataSet");
		// An empty required field or a non-numeric id throws here, which onHandleIntent reports as
		// failure.
		for (int i = 0; i < node.children.size(); i++) {
			IliaXmlNode n = node.children.elementAt(i);

			// SE_table rows are categories and are kept only when Parent_id has a value; the
			// optional fields default to "".
			if (n.nodeName.equals("SE_table")) {
				if (n.getChildNodeByTag("Parent_id").children.size() != 0) {
					String id = n.getChildNodeByTag("Category_id").children
							.elementAt(0).nodeValue;
					String parentId = n.getChildNodeByTag("Parent_id").children.elementAt(0).nodeValue;
					String enCatName = text(n, "EnCatName");
					String perCatName = n.getChildNodeByTag("PerCatName").children.elementAt(0).nodeValue;
					String arCatName = text(n, "ArCatName");
					String comment = text(n, "Comment");
					String imageUrl = text(n, "CatIamge");
					result.add(new Product(Integer.parseInt(id), Integer.parseInt(parentId), enCatName, perCatName, arCatName, comment, imageUrl));
				}
			} else if (n.nodeName.equals("SE_table2")) {
				String id = n.getChildNodeByTag("CategoryId").children.elementAt(0).nodeValue;
				String parentId = n.getChildNodeByTag("Product_id").children.elementAt(0).nodeValue;
				String perCatName = n.getChildNodeByTag("ProdName").children.elementAt(0).nodeValue;
				String imageUrl = text(n, "ImgLink");
				String enCatName = text(n, "EnCatName");
				String arCatName = text(n, "ArCatName");
				result.add(new Product(Integer.parseInt(id), Integer.parseInt(parentId), enCatName, perCatName, arCatName, imageUrl));
			}
		}
		
	}

	/** The text of an optional field, such as the comment, or "" where the reply leaves it empty. */
	private static String text(IliaXmlNode row, String tag) {
		IliaXmlNode field = row.getChildNodeByTag(tag);
		return field.children.size() == 0 ? "" : field.children.elementAt(0).nodeValue;
	}
}
