/*
 * A piece of knowledge text and its weight; the text starts empty.
 */
package calnoria.client;

public class KnowledgeDocumentType
{
	public String knowledge_data;
	public float weight;

	public KnowledgeDocumentType()
	{
		knowledge_data = new String();
	}
}
