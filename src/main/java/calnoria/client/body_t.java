package calnoria.client;

// The BODY part of a message: the process that names the request or reply layout.
public class body_t
{
	public String m_process;

	public body_t()
	{
		m_process = new String();
	}
}
