package org.galnodex.android.dakilerlib.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WebUtil {
	/**
	 * Get a html webpage from a url
	 * @param url
	 * @param encoding
	 * @return
	 */
	public static String get(String url, String encoding){
		// Null means any failure: bad URL, connection or read error, or unknown encoding.
		String s = null;
		InputStream is = null;
		try{
			URL u = new URL(url);
			URLConnection con = u.openConnection();
			is = con.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int number;
			while ((number = is.read(buffer)) >= 0){
				baos.write(buffer, 0, number);
			}
			byte[] bytes = baos.toByteArray();
			s = new String(bytes, encoding);
		}catch (Exception e){
		}finally{
			try{ if (is != null) is.close(); }catch (Exception e){}
		}
		
		return s;
	}
	
	/**
	 * Clean html content by:
	 * 1. Removing all html tags
	 * 2. Replacing &nbsp and <br>
	 * 
	 * 
	 * @param input
	 * @return
	 */
	public static String clean(String input){
		String s = input;
		
		// Entities and <br> are replaced before tags are stripped, so <br> becomes a newline
		// instead of being removed.
		s = s.replace("&nbsp;", " ");
		s = s.replace("<br>", "\n");
		s = s.trim();
		
		int index1 = -1, index2 = -1;
		while (true){
			index1 = s.indexOf("<");
			// Each pass removes the first '<' through the next '>', e.g. "a<b>c</b>" becomes "ac".
			// The loop stops when no '<' or no later '>' remains.
			index2 = s.indexOf(">", index1);
			if (index1 < 0 || index2 < 0) break;
			s = s.substring(0, index1) + s.substring(index2+1);
		}
		return s;
	}
}
