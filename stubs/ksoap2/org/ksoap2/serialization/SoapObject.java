/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): a named element with its
 * properties, each a SoapObject or a String.
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class SoapObject {

	final String namespace;
	final String name;
	private final Vector<String> names = new Vector<String>();
	private final Vector<Object> values = new Vector<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	void addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
	}

	int getPropertyCount() {
		return values.size();
	}

	Object getProperty(int index) {
		return values.get(index);
	}

	/**
	 * A missing name gives null in this stub, unlike ksoap2, which throws a RuntimeException.
	 */
	Object getProperty(String name) {
		int index = names.indexOf(name);
		return index < 0 ? null : values.get(index);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(name).append('{');
		for (int i = 0; i < values.size(); i++)
			s.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		return s.append('}').toString();
	}
}
