/*
 * Turns a property-list XML document into nested SingleDictionary objects as a SAX parser streams
 * its events. startDocument must run first: it creates the text buffer and the root dictionary in
 * results, and points current at it. The text of each key element is kept in keyName, and the next
 * string, integer, true or false element is added to current under that key. A nested dict is
 * added under the key, then becomes current while its parent waits on the dictionaries stack until
 * the dict closes. nLevel counts open dict elements, so the outermost dict fills results itself.
 */
package com.miromex.tools;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PListHandler extends DefaultHandler 
{ 
	//==============================================================================================
	// Attributes
	//==============================================================================================
	private StringBuilder	builder 	= null;
	
	/**
	 * Root dictionary of the last parse; each startDocument replaces it with a new one, so read it
	 * after parsing ends.
	 */
	public SingleDictionary<Object> results = null;
	private SingleDictionary<Object> current = null;
	/**
	 * Depth of open dict elements; it is 0 before the outermost dict and 1 while inside it.
	 */
	private int nLevel = 0;
	/**
	 * Parents of current, innermost on top; inside a dict at depth n it holds n-1 entries.
	 */
	private Stack<Object> dictionaries = new Stack<Object>();
	
	
	//==============================================================================================
	// Internal Functions
	//==============================================================================================
	@Override 
    public void characters(char[] ch, int start, int length) throws SAXException 
	{
		super.characters(ch, start, length); 
		// The parser may hand on one text in several calls, so each call appends. startElement
		// empties builder, so it holds the text of the element that ends next.
		builder.append(ch, start, length);  
	}
	
	
	//----------------------------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	@Override 
    public void endElement(String uri, String localName, String name) throws SAXException 
	{ 
		super.endElement(uri, localName, name);
		
		if (localName.compareToIgnoreCase("key") == 0)
		{
			//save the key for later
			keyName = builder.toString();
		}
		else if (localName.compareToIgnoreCase("dict") == 0)
		{
			nLevel--;
			
			// Example: the root dict raises nLevel to 1 and a nested one to 2; closing the nested
			// one gives 1 and pops its parent, closing the root gives 0 and pops nothing because
			// results was never pushed.
			if (nLevel > 0)
			{
				//pop up a level if we are not back to zero
				current = (SingleDictionary<Object>)dictionaries.pop();
			}
		}
		else if (localName.compareToIgnoreCase("string") == 0)
		{
			current.AddObject(keyName, builder.toString());
		}
		else if (localName.compareToIgnoreCase("integer") == 0)
		{
			// unparsable integer text is stored as null
			Integer value = null;
			try
			{
				// Trimming lets text such as " 42 " with whitespace around the digits parse as 42.
				value = Integer.valueOf(builder.toString().trim());
			}
			catch (NumberFormatException e)
			{
			}
			current.AddObject(keyName, value);
		}
		else if (localName.compareToIgnoreCase("false") == 0)
		{
			current.AddObject(keyName, false);
		}
		else if (localName.compareToIgnoreCase("true") == 0)
		{
			current.AddObject(keyName, true);
		}
	}
	
	/**
	 * Stays set until the next key element, so each value goes under the key read before it.
	 */
	private String keyName = null;
	
	
	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		
		builder = new StringBuilder();
		results = new SingleDictionary<Object>();
		
		current = results;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, name, attributes);
		builder.setLength(0);
		
		if (localName.compareToIgnoreCase("key") == 0)
		{
			
		}
		else if (localName.compareToIgnoreCase("dict") == 0)
		{
			// The outermost dict reuses results instead of adding a child under a key.
			if (nLevel != 0)
			{
				SingleDictionary<Object> temp = new SingleDictionary<Object>();
				current.AddObject(keyName, temp);
				dictionaries.push(current);
				current = temp;
			}
			
			nLevel++;
		}
		else if (localName.compareToIgnoreCase("string") == 0)
		{
		}
		else if (localName.compareToIgnoreCase("integer") == 0)
		{
		}
	}
}
