package calnoria.client;

// One name/value pair of a DUAttribute.
class _attribute
{
	String name;
	String val;

	_attribute( String name, String val )
	{
		this.name = name;
		this.val = val;
	}
}
