package com.tellalio.sabetelecteric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.sabetelecteric.utils.models.Product;
import com.tellalio.sabetelecteric.utils.models.ProductHelper;
import com.tellalio.sabetelecteric.utils.service.GetProducts;
import com.tellalio.sabetelecteric.utils.service.ServiceSync;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xml.IliaXMLUtils;
import org.xml.IliaXmlNode;

/** The app against the web-service stand-in, started as the README says and reached through the proxy setting. */
public class WebServiceTest extends AppTest {

	static Process server;
	static String port;

	/**
	 * Port 0 has the system pick an unused port; the socket closes on return, leaving that port
	 * with no listener.
	 */
	static String freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return String.valueOf(s.getLocalPort());
		}
	}

	@BeforeClass
	public static void startStandIn() throws Exception {
		port = freePort();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/service/SoapServiceStandIn.java", port).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		for (String line = ""; !line.startsWith("listening"); line = out.readLine())
			assertNotNull("the stand-in stopped", line);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	@AfterClass
	public static void stopStandIn() {
		server.destroy();
		// Clearing the proxy lets later test classes connect directly again.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Taps update and runs the GetProducts that it started. */
	static CategoryActivity refresh() {
		CategoryActivity categories = start(CategoryActivity.class, null);
		categories.findViewById(R.id.updateBtn).performClick();
		// While the refresh runs, the progress view and the lock overlay are shown.
		assertEquals(View.VISIBLE, categories.findViewById(R.id.progress).getVisibility());
		assertEquals(View.VISIBLE, categories.findViewById(R.id.lock).getVisibility());
		Intent service = shadowOf(categories).getNextStartedService();
		assertEquals(GetProducts.class.getName(), service.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread; idling the looper afterwards
		// lets the screen hide both views.
		Robolectric.buildIntentService(GetProducts.class, service).create().handleIntent();
		idle(10);
		assertEquals(View.GONE, categories.findViewById(R.id.progress).getVisibility());
		assertEquals(View.GONE, categories.findViewById(R.id.lock).getVisibility());
		return categories;
	}

	@Test
	public void refreshReplacesTheCategoriesAndTheCacheWithTheServices() {
		CategoryActivity categories = refresh();
		assertEquals("لیست به روزرسانی گردید.", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) categories.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(500, list.getAdapter().getItemId(0));
		assertEquals(600, list.getAdapter().getItemId(1));
		StringBuilder cache = new StringBuilder();
		for (Product p : ProductHelper.getInstance(categories).getProducts())
			cache.append(p.id).append('/').append(p.parentId).append(' ');
		// the root row, whose Parent_id is empty, is left out
		assertEquals("500/1 600/1 510/500 520/500 610/600 5101/510 5102/510 5201/520 6101/610 ", cache.toString());
		// empty fields (610's comment, 6101's English name) read as ""
		assertEquals("", ProductHelper.getInstance(categories).getProducts().get(8).enCatName);

		// The series screen for 500 reads the new cache: two series, the first named "نوا".
		ProductsActivity series = start(ProductsActivity.class, CatalogueTest.category(500, "سیم و کابل"));
		assertEquals("نوا", CatalogueTest.text((ListView) series.findViewById(R.id.list), 0));
		assertEquals(2, ((ListView) series.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void refreshWithoutNetworkSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo gives null, the case
		// ConnectionDetector.isConnectingToInternet treats as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		start(CategoryActivity.class, null).findViewById(R.id.updateBtn).performClick();
		assertEquals("خطای اتصال به شبکه", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshWithTheServerDownKeepsTheList() throws Exception {
		System.setProperty("http.proxyPort", freePort());
		try {
			CategoryActivity categories = refresh();
			assertEquals(0, ShadowToast.shownToastCount());
			assertEquals(4, ((ListView) categories.findViewById(R.id.list)).getAdapter().getCount());
			// the built-in catalogue's rows
			assertEquals(77, ProductHelper.getInstance(categories).getProductsCount());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void serviceTestScreenListsTheServicesCategories() throws Exception {
		ServiceSync screen = Robolectric.buildActivity(ServiceSync.class).setup().get();
		TextView text2 = (TextView) screen.findViewById(R.id.text2);
		// The screen fills its text views some time after setup, so this polls up to 100 times,
		// sleeping 50 ms and idling the looper, until the second view has text.
		for (int i = 0; i < 100 && text2.getText().length() == 0; i++) {
			Thread.sleep(50);
			idle(10);
		}
		String shown = text2.getText().toString();
		assertTrue(shown, shown.startsWith("result2: Category_id: 1\nPerCatName: کاتالوگ\n------------\nCategory_id: 500\nPerCatName: سیم و کابل\n"));
		// Six "Category_id" entries are expected, the first the root, 1.
		assertEquals(6, shown.split("Category_id").length - 1);
		// the first view shows the reply itself
		String reply = ((TextView) screen.findViewById(R.id.text1)).getText().toString();
		assertTrue(reply, reply.startsWith("Get_all_parentResult{"));
	}

	@Test
	public void xmlTreeKeepsPrefixesNestingAndEmptyElements() {
		IliaXmlNode root = IliaXMLUtils.parseXML(new StringReader(
				"<a:root xmlns:a=\"urn:a\">\n  <b:x xmlns:b=\"urn:b\"><y>1 &amp; 2</y><y>3</y></b:x>\n  <empty/>\n</a:root>"));
		assertEquals("a:root", root.nodeName);
		// The whitespace between elements is dropped, so root has just b:x and empty;
		// getChildNodeByTag looks at direct children only, so root has no y.
		assertEquals(2, root.children.size());
		IliaXmlNode x = root.getChildNodeByTag("b:x");
		assertEquals(2, x.children.size());
		assertEquals("1 & 2", x.getChildNodeByTag("y").children.elementAt(0).nodeValue);
		assertEquals("3", x.children.elementAt(1).children.elementAt(0).nodeValue);
		assertEquals(0, root.getChildNodeByTag("empty").children.size());
		assertNull(root.getChildNodeByTag("y"));
	}
}
