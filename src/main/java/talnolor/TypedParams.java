package talnolor;

import java.util.Map;

/**
 * Keeps a parameter map together with an id taken from the notification id counter and a numeric
 * type parsed from its "type" entry.
 */
public final class TypedParams {
	public final Map<String, String> params;
	public final int createdAt;
	public final int typeId;

	public TypedParams(Map params) {
		this.params = params;
		createdAt = WidgetNotificationHelper.nextNotificationId();
		String typeString = (String) params.get("type");
		// The type stays -1 when there is no type entry or the value fails the checks below.
		int ver = -1;
		if (typeString != null) {
			// split drops trailing empty parts, so "3," becomes ["3"] and yields 3, while "3,4"
			// yields -1.
			String[] parts = typeString.split(",");
			String typeStr = parts[0];
			// A leading plus is allowed, so "+7" yields 7. Digits beyond int range make parseInt
			// throw NumberFormatException.
			if (typeStr.matches("\\+?\\d+")) {
				// the type only counts if every listed part is the same number
				boolean allSame = true;
				for (String part : parts) {
					if (!part.equals(typeStr)) {
						allSame = false;
						break;
					}
				}
				if (allSame) {
					ver = Integer.parseInt(typeStr);
				}
			}
		}
		typeId = ver;
	}
}
