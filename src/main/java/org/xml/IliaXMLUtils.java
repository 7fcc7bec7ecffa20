package org.xml;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IliaXMLUtils {

	/**
	 * Reads a whole document and returns its root element's node. Text that is only white space
	 * between elements is left out.
	 */
	public static IliaXmlNode parseXML(Reader reader) {
		try {
			// Without namespace processing, a name keeps its prefix as written.
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(reader);
			IliaXmlNode root = null;
			Stack<IliaXmlNode> open = new Stack<IliaXmlNode>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event == XmlPullParser.START_TAG) {
					IliaXmlNode node = new IliaXmlNode();
					node.nodeName = parser.getName();
					if (open.isEmpty())
						root = node;
					else
						open.peek().children.add(node);
					open.push(node);
				} else if (event == XmlPullParser.END_TAG) {
					open.pop();
				} else if (event == XmlPullParser.TEXT && !parser.isWhitespace()
						&& !open.isEmpty()) {
					IliaXmlNode text = new IliaXmlNode();
					text.nodeName = "#text";
					text.nodeValue = parser.getText();
					open.peek().children.add(text);
				}
			}
			return root;
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
