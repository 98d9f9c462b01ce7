package calnoria.client;

// The HEADER part of a message.
public class header_t
{
	public String m_version;

	public header_t()
	{
		m_version = new String();
	}
}
