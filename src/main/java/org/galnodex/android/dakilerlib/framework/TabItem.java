/*
 * Holds the four settings of one tab that BaseTabGroupActivity reads to build its button and start
 * its page: label, activity class name, background resource id and indicator resource id.
 */
package org.galnodex.android.dakilerlib.framework;

/**
 * TabGroup的页面项，定义某个标签页面的基本信息，方便修改
 *
 */
public class TabItem {
	
	/**
	 * 标签页面的显示信息
	 */
	private String display;
	
	/**
	 * 标签页面对应Activity类的名称
	 */
	private String className;
	
	/**
	 * 标签的参数背景图片id
	 */
	private int bgResId;
	
	/**
	 * 标签的参数图片id
	 */
	private int imageResId;

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public int getBgResId() {
		return bgResId;
	}

	public void setBgResId(int resId) {
		this.bgResId = resId;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * This value is passed to Class.forName, so it must be fully qualified.
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	
	

}
