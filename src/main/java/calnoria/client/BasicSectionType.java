/*
 * Holds one section's settings as public strings and flags, each with a setter and a getter that
 * assign or return the field unchanged. toString gives only the section name.
 */
package calnoria.client;

public class BasicSectionType{
	public String section_name;  // for all (basic/extended)
	public String alias;         // for all (basic/extended)
	/**
	 * Kept as text here. The example values are a word and a digit string, and nothing in this
	 * class parses them.
	 */
	public String data_type;     //example:"fixed", "variable", use getIValue() to get this
	public String index_type;    //example:"0", "1", use getIValue() to get this
	public String default_value;
	
	// english linearized indexing options
	public boolean stemming = false;
	public boolean hanja = false;
	public boolean stopword = false;
	public boolean bigram = false;

	/**
	 * Every string field starts as an empty string rather than null, so the getters and toString
	 * return text even before any setter runs.
	 */
	public BasicSectionType()
	{
		section_name = new String();
		alias = new String();
		data_type = new String();
		index_type = new String();
		default_value = new String();
	}

	public String toString()
	{
		// Printing this object, or joining it into a string, shows only the section name and none
		// of its type or flags.
		return section_name;
	}

	// default setting
	public void setSectionName(String str)
	{
		section_name = str;
	}
	public void setAlias(String str)
	{
		alias = str;
	}
	public void setDataType(String str)
	{
		data_type = str;
	}
	public void setIndexType(String str)
	{
		index_type = str;
	}
	public void setDefaultValue(String str)
	{
		default_value = str;
	}

	public void setStemming(boolean b)
	{
		stemming = b;
	}
	public void setHanja(boolean b)
	{
		hanja = b;
	}
	public void setStopword(boolean b)
	{
		stopword= b;
	}

	// default getting
	public String getSectionName()
	{
		return section_name;
	}
	public String getAlias()
	{
		return alias;
	}
	public String getDataType()
	{
		return data_type;
	}
	public String getIndexType()
	{
		return index_type;
	}
	public String getDefaultValue()
	{
		return default_value;
	}

	public boolean getStemming()
	{
		return stemming;
	}
	public boolean getHanja()
	{
		return hanja;
	}
	public boolean getStopword()
	{
		return stopword;
	}
}
