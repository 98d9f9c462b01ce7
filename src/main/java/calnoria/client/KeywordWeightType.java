package calnoria.client;

// A keyword of a section and the weight a caller gives it in a search.
public class KeywordWeightType
{
	public String section_name;
	public String keyword;
	public float weight;

	public KeywordWeightType()
	{
		section_name = new String();
		keyword = new String();
	}
}
