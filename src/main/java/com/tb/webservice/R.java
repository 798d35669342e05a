package com.tb.webservice;

public final class R {
	public final static class string
	{
		public final static int app_name = 0x7f070018;	
	}
}
