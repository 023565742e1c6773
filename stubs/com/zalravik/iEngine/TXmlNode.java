// Stand-in for the maker's engine class TXmlNode: a small XML tree read from and written to
// app files (android's XmlPullParser reads it).
package com.zalravik.iEngine;

import android.util.Xml;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class TXmlNode
{
	String name;
	final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
	final ArrayList<TXmlNode> children = new ArrayList<TXmlNode>();
	int next = 0;

	public TXmlNode()
	{
		this("xml");
	}

	public TXmlNode(String name)
	{
		this.name = name;
	}

	public String GetName()
	{
		return name;
	}

	public String GetAttribute(String key)
	{
		return attributes.get(key);
	}

	public void SetAttribute(String key, String value)
	{
		attributes.put(key, value);
	}

	public TXmlNode CreateChild(String childName)
	{
		TXmlNode child = new TXmlNode(childName);
		children.add(child);
		return child;
	}

	public TXmlNode GetChild(String childName)
	{
		for (TXmlNode child : children)
			if (child.name.equals(childName))
				return child;
		return null;
	}

	public boolean HasChildren()
	{
		return !children.isEmpty();
	}

	public void ResetChildren()
	{
		next = 0;
	}

	public TXmlNode GetNextChild()
	{
		return next < children.size() ? children.get(next++) : null;
	}

	public String AsString()
	{
		StringBuilder out = new StringBuilder("<").append(name);
		for (Map.Entry<String, String> a : attributes.entrySet())
			out.append(' ').append(a.getKey()).append("=\"").append(Escape(a.getValue())).append('"');
		if (children.isEmpty())
			return out.append("/>\n").toString();
		out.append(">\n");
		for (TXmlNode child : children)
			out.append(child.AsString());
		return out.append("</").append(name).append(">\n").toString();
	}

	static String Escape(String s)
	{
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Reads an app private file; its document element becomes a child of this node. */
	public boolean ParseGameFile(String fileName)
	{
		try (InputStream in = AppView.GetInstance().getContext().openFileInput(fileName))
		{
			return Parse(in);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Reads an asset; its document element becomes a child of this node. */
	public boolean ParseFile(String path)
	{
		try (InputStream in = AppView.GetInstance().getContext().getAssets().open(path))
		{
			return Parse(in);
		}
		catch (Exception e)
		{
			AppDelegate.LogError("Can't read " + path);
			return false;
		}
	}

	boolean Parse(InputStream in) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		ArrayList<TXmlNode> open = new ArrayList<TXmlNode>();
		open.add(this);
		for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next())
		{
			if (ev == XmlPullParser.START_TAG)
			{
				TXmlNode node = open.get(open.size() - 1).CreateChild(parser.getName());
				for (int i = 0; i < parser.getAttributeCount(); i++)
					node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
				open.add(node);
			}
			else if (ev == XmlPullParser.END_TAG)
				open.remove(open.size() - 1);
		}
		return true;
	}
}
