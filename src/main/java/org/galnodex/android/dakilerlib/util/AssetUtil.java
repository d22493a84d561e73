/*
 * Reads a file from the app's assets into a String, and can cut it into trimmed pieces at a
 * separator; both split methods build on load.
 */
package org.galnodex.android.dakilerlib.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetUtil {
	/**
	 * Returns null when the asset can't be opened or read or the encoding is unknown, because
	 * every exception is swallowed.
	 */
	public static String load(Context context, String fileName, String encoding){
		String s = null;
		AssetManager am = context.getAssets();
		InputStream is = null;
		try{
			is = am.open(fileName);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int number;
			// read returns -1 at end of stream. Chunks go into one buffer and are decoded
			// together, so a multi-byte character is never cut at a chunk border.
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
	
	public static ArrayList<String> loadSplit(Context context, String fileName, String encoding){
		String data = load(context, fileName, encoding);
		ArrayList<String> list = new ArrayList<String>();
		// A missing or unreadable asset gives an empty list.
		if (data == null) return list;
		// For example "a\n=====\nb" gives ["a", "b"]. An empty piece between two separators stays
		// as an empty string.
		String[] ss = data.split("=====");
		for (String s : ss){
			s = s.trim();
			list.add(s);
		}
		return list;
	}
	
	public static ArrayList<String> loadSplit(Context context, String fileName, String encoding, String split){
		String data = load(context, fileName, encoding);
		ArrayList<String> list = new ArrayList<String>();
		if (data == null) return list;
		// The separator is a regular expression, so characters such as '.' or '|' must be escaped.
		String[] ss = data.split(split);
		for (String s : ss){
			s = s.trim();
			list.add(s);
		}
		return list;
	}
}
