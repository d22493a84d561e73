/*
 * Tests four util helpers. XMLAutoFill fills a plain object from XML; WebUtil reads a page and
 * cleans its markup; ReflectUtil calls methods, builds objects and sets fields from strings;
 * AssetUtil splits a bundled text asset.
 */
package org.galnodex.android.dakilerlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static class Chapter {
		String name;
	}

	/**
	 * Fields are filled by name from a root attribute or a child element, arrays from repeated
	 * children, and object fields from a child element's content.
	 */
	public static class Book {
		String title;
		int pages;
		int year;
		@AutoFill(key = "writer", path = {"info"})
		String author;
		@AutoFill(key = "lang", path = {"info", "missing"})
		String language;
		String[] tag;
		Chapter[] chapter;
		Chapter intro;
	}

	/**
	 * One field for each primitive type plus a String, to check the string conversion that
	 * setField does for each.
	 */
	public static class Fields {
		public int i;
		public long l;
		public short s;
		public byte b;
		public float f;
		public double d;
		public boolean z;
		public String text;
	}

	@Test
	public void xmlAutoFillFillsFieldsAndSkipsOneThatFailsToParse() throws Exception {
		String xml = "<book title='T' lang='zh'><pages>200</pages><year>abc</year>"
				+ "<info writer='W' lang='en'/><tag>a</tag><tag>b</tag>"
				+ "<chapter name='c1'/><chapter name='c2'/><intro><name>I</name></intro></book>";
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		Book book = new Book();
		// year holds "abc", which cannot become an int, so it stays 0 while the other fields still
		// fill.
		XMLAutoFill.fill(book, root);

		assertEquals("T", book.title);
		assertEquals(200, book.pages);
		assertEquals(0, book.year);
		// author has no element of its own; @AutoFill reads the writer attribute on <info>
		// instead.
		assertEquals("W", book.author);
		// The path for language runs through a missing element, so it ends up with the root's lang
		// value, zh, not info's en.
		assertEquals("zh", book.language);
		assertArrayEquals(new String[] {"a", "b"}, book.tag);
		assertEquals(2, book.chapter.length);
		// Each repeated <chapter> becomes its own Chapter, filled from its name attribute.
		assertEquals("c2", book.chapter[1].name);
		// intro is filled from its nested <name> child rather than from an attribute.
		assertEquals("I", book.intro.name);
	}

	@Test
	public void webUtilGetsAPageInItsEncodingOrNull() throws Exception {
		File page = folder.newFile("page.html");
		// The bytes are written in gb2312, so the string matches only if get decodes with the
		// encoding it is given.
		Files.write(page.toPath(), "签名&nbsp;大全".getBytes("gb2312"));
		assertEquals("签名&nbsp;大全", WebUtil.get(page.toURI().toString(), "gb2312"));
		// A URL that cannot be read gives null instead of an exception.
		assertNull(WebUtil.get(new File(folder.getRoot(), "missing.html").toURI().toString(), "gb2312"));
	}

	@Test
	public void webUtilCleanTurnsSpacesAndBreaksAndStripsTags() {
		// Outer spaces are trimmed, &nbsp; becomes a space, <br> becomes a newline and other tags
		// are dropped: "  <p>a&nbsp;b<br><b>c</b> d</p> " gives "a b\nc d".
		assertEquals("a b\nc d", WebUtil.clean("  <p>a&nbsp;b<br><b>c</b> d</p> "));
	}

	@Test
	public void reflectUtilInvokesBuildsAndSetsFields() throws Exception {
		// A null argument array calls the no-argument method, and the int result comes back boxed.
		assertEquals(3, ReflectUtil.invoke("abc", "length", null));
		assertEquals("abc", ReflectUtil.invoke("ab", "concat", new Object[] {"c"}));
		// An unknown method or class name gives null instead of throwing.
		assertNull(ReflectUtil.invoke("abc", "noSuchMethod", null));
		assertTrue(ReflectUtil.getObjectByClassName("java.util.ArrayList") instanceof ArrayList);
		assertNull(ReflectUtil.getObjectByClassName("no.such.Clazz"));

		Fields fields = new Fields();
		String[][] values = {{"i", "7"}, {"l", "8"}, {"s", "9"}, {"b", "10"}, {"f", "1.5"},
				{"d", "2.5"}, {"z", "true"}, {"text", "x"}};
		// Each value is a string; setField converts it to the field's type.
		for (String[] value : values) {
			ReflectUtil.setField(fields, Fields.class.getField(value[0]), value[1]);
		}
		assertEquals(7, fields.i);
		assertEquals(8L, fields.l);
		assertEquals(9, fields.s);
		assertEquals(10, fields.b);
		assertEquals(1.5f, fields.f, 0);
		assertEquals(2.5, fields.d, 0);
		assertTrue(fields.z);
		assertEquals("x", fields.text);
	}

	@Test
	public void assetUtilLoadSplitTrimsPartsOnTheSeparatorOrAnExpression() {
		Context context = RuntimeEnvironment.getApplication();
		// With no separator given, the file splits into 5 signs; split on "\n" instead, it gives 9
		// lines, with a ===== line at index 1 between entries.
		ArrayList<String> signs = AssetUtil.loadSplit(context, "signs_qita.txt", "gb2312");
		assertEquals(5, signs.size());
		assertEquals("今天天气不错，心情也不错。", signs.get(0));
		assertEquals("一个人也要好好吃饭。", signs.get(4));

		ArrayList<String> lines = AssetUtil.loadSplit(context, "signs_qita.txt", "gb2312", "\n");
		assertEquals(9, lines.size());
		assertEquals("=====", lines.get(1));
		assertEquals("安安静静做自己的事。", lines.get(2));
	}
}
