/*
 * Models an order as an id, a string map of extras and a list of OrderItem records, each with
 * public mutable fields beside native methods. Initializers give a new order empty collections and
 * a null orderId, and a new item an empty title and description, price 0.0F, typeCode 0 and a null
 * name.
 */
package app.style;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderInfo {
	public HashMap<String, String> extras = new HashMap();
	public List<OrderItem> items = new ArrayList();
	public String orderId = null;

	static {
		// Runs once when the class is first initialized, so it comes before every native call on
		// an instance.
		PFm5Lgp2X8.classes3Init0(297);
	}

	public native void OOOOooO0(Context context, String text);

	public native OrderItem O0O0o0OO(String name);

	public native List<OrderItem> O0OO0o(String name);

	public native OrderItem oo0O0O(String type, int typeCode);

	public final native String OOooO0oo(Context context, String key);

	public native int oO0O0O0();

	public native String OOoo0o0();

	public static class OrderItem {
		public String title = "";
		public int typeCode;
		public String description = "";
		public float price = 0.0F;
		public String name;

		static {
			PFm5Lgp2X8.classes3Init0(417);
		}

		public native void OOOOooO0(String title);

		public native void OOo0o0o0(String name);

		public native void o0ooOOoo(int typeCode);

		public native void oO0O0O0(String description);

		public native void o0Ooooo(float price);

		public native String O0O0o0OO();

		public native String oo0O0O();

		public native String OOooO0oo();

		public native int O0OO0o();

		native public String OOoo0o0();
	}
}
