package calnoria.client;

import java.util.Vector;

/**
 * Keeps name and value pairs in insertion order and finds them by a linear scan, where the first
 * pair with a matching name wins even if that name was added twice. getValue upper-cases and trims
 * the value, getIValue only trims it, and both return "" for a name that is absent.
 */
public class DUAttribute {
	private Vector attrs = new Vector();

	public void clear() {
		attrs.clear();
	}

	void add(String name, String val) {
		_attribute a = new _attribute(name, val);
		attrs.add(a);
	}

	boolean exist(String name) {
		_attribute a;
		for (int i = 0; i < attrs.size(); i++) {
			a = (_attribute) attrs.elementAt(i);
			if (a.name.equals(name))
				return true;
		}
		return false;
	}

	String getValue(String name) {
		String ret = "";
		_attribute attr;
		for (int i = 0; i < attrs.size(); i++) {
			attr = (_attribute) attrs.elementAt(i);
			if (attr.name.equals(name)) {
				ret = attr.val.toUpperCase().trim();
				break;
			}
		}
		return ret;
	}

	String getIValue(String name) {
		String ret = "";
		_attribute attr;
		for (int i = 0; i < attrs.size(); i++) {
			attr = (_attribute) attrs.elementAt(i);
			if (attr.name.equals(name)) {
				ret = attr.val.trim();
				break;
			}
		}
		return ret;
	}

	/**
	 * Only a value reading YES in any letter case, after trimming, yields true. NO, any other
	 * text, and a missing name all give false.
	 */
	boolean getBooleanValue(String name) {
		String ret = "";
		_attribute attr;
		for (int i = 0; i < attrs.size(); i++) {
			attr = (_attribute) attrs.elementAt(i);
			if (attr.name.equals(name)) {
				ret = attr.val.toUpperCase().trim();
				if (ret.equals("YES"))
					return true;
				else if (ret.equals("NO"))
					return false;
				else {
					return false;
				}
			}
		}
		return false;
	}

	void dump() {
		_attribute attr;
		System.out.println("Attr size = " + attrs.size());
		for (int i = 0; i < attrs.size(); i++) {
			attr = (_attribute) attrs.elementAt(i);
			// Uses print, not println, so every pair runs together on one line after the size
			// line.
			System.out.print("Name(" + attr.name
					+ ") --> Value(" + attr.val + ")");
		}
	}
}
