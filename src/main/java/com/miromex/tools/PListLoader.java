package com.miromex.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Reads a plist into a SingleDictionary tree with PListHandler. The parser is namespace aware
 * because the handler matches on localName, and the plist DTD is resolved to nothing.
 */
public class PListLoader {

	public static SingleDictionary<Object> ReadPList(InputStream in) throws IOException {
		PListHandler handler = new PListHandler();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			reader.parse(new InputSource(in));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
		return handler.results;
	}
}
