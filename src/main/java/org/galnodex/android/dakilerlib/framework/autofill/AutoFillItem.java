package org.galnodex.android.dakilerlib.framework.autofill;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry for AutoFillActivity: the id name of the view to fill, its data (a String, or an
 * Integer resource id) and the handler's params, such as TextViewHandler's "mode" and "encoding".
 */
public class AutoFillItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private Object data;
	private HashMap<String, String> params = new HashMap<String, String>();

	public AutoFillItem(String id, Object data){
		this.id = id;
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Never null; callers add params to the returned map.
	 */
	public HashMap<String, String> getParams() {
		return params;
	}
}
