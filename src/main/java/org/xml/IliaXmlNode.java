package org.xml;

import java.util.Vector;

/**
 * A node of the tree that IliaXMLUtils.parseXML builds: an element, with its tag as written
 * (prefix included), or a text node, named "#text", with its text in nodeValue.
 */
public class IliaXmlNode {

	public String nodeName;
	public String nodeValue;
	public Vector<IliaXmlNode> children = new Vector<IliaXmlNode>();

	/** The first direct child of that name, or null where there is none. */
	public IliaXmlNode getChildNodeByTag(String tag) {
		for (IliaXmlNode child : children) {
			if (tag.equals(child.nodeName))
				return child;
		}
		return null;
	}
}
