/*
 * AutoValue-based value made of a string a(), a yx9 c() and an optional byte array b(). toString
 * lists the three parts, printing the bytes as Base64 text or as nothing when they are null.
 */
package talnolor;

import android.util.Base64;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext
{
	public abstract String a();

	public abstract yx9 c();

	public abstract byte[] b();

	@Override
	public final String toString()
	{
		String text = a();
		yx9 kind = c();
		String extras;
		if (b() == null) {
			extras = "";
		} else {
			byte[] bytes = b();
			// Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
			extras = Base64.encodeToString(bytes, 2);
		}
		String result = gm.a(new StringBuilder("TransportContext(").append(text).append(", ").append(kind).append(", "), extras, ")");
		return result;
	}
}
