/*
 * Parses an XML document into its root element and offers tag lookup and attribute reads with
 * substitutions. The first var element, if any, supplies name/value pairs used as $name
 * placeholders. Both constructors wrap any parse or I/O failure in a RuntimeException.
 */
package com.billing;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlSceneParser {
	private Element root;
	private NamedNodeMap defaults;
	private String replaceFrom;
	private String replaceTo;

	public XmlSceneParser(final InputStream is) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			this.root = doc.getDocumentElement();
			readVariables();
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new RuntimeException(exception);
		}
	}

	public XmlSceneParser(final String file) {
		// try-with-resources closes the asset stream once parsing ends, even on failure.
		try (final InputStream is = AssetStorage.openAsset(file)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			this.root = doc.getDocumentElement();
			readVariables();
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new RuntimeException(exception);
		}
	}

	private void readVariables() {
		NodeList nodes = getElements("var");
		// Only the first var element counts; later ones are ignored.
		final Node node = nodes.item(0);
		if (node != null) {
			this.defaults = node.getAttributes();
		} else {
			this.defaults = null;
		}
	}

	//get attributes
	public final String getAttribute(final NamedNodeMap attributes, final String key, final boolean required) {
		// Substitution order on a present value: ? in file or texture becomes the node's name,
		// then each $var is replaced, then the optional from/to pair. Example: name "rock", var
		// base="tex/" and file "$base?.png" give "$baserock.png", then "tex/rock.png".
		final Node node = attributes.getNamedItem(key);
		if (node != null){
			String value = node.getNodeValue();
			if ((key.equals("file") || key.equals("texture")) && attributes.getNamedItem("name") != null){
				value = value.replace("?", attributes.getNamedItem("name").getNodeValue());
			}
			if(defaults != null){
				for(int i = 0, len = defaults.getLength(); i < len; i++){
					// Plain text replace, so "$base" also matches inside "$baseDir", giving
					// "tex/Dir".
					value = value.replace("$" + defaults.item(i).getNodeName(), defaults.item(i).getNodeValue());
				}
			}
			if(replaceFrom != null && replaceTo != null){
				value = value.replace(replaceFrom, replaceTo);
			}
			return value;
		}
		if (required) {
			throw new RuntimeException("lack attribute: " + key);
		} else {
			return null;
		}

	}

	//get list
	public final NodeList getElements(final String tagName) {
		// Searches all descendants of the root at any depth, in document order.
		return this.root.getElementsByTagName(tagName);
	}

	public final void clearReplacements() {
		this.replaceFrom = null;
		this.replaceTo = null;
	}

	public final void setReplacement(final String from, final String to) {
		this.replaceFrom = from;
		this.replaceTo = to;
	}
}
