package calnoria.client;

// One thesaurus entry of a Dictionary: a word, the level of the entry and the word it expands to.
public class WordItem
{
	public String name;
	public int level;
	public String value;

	public WordItem()
	{
		name = new String();
		value = new String();
	}

	public WordItem( String name, int level, String value )
	{
		this.name = name;
		this.level = level;
		this.value = value;
	}
}
