package ph.norsatra.utils;

import java.util.Locale;

/**
 * Peso amounts with two decimals and no grouping, e.g. "₱0.00"; the text is parsed back after
 * stripping the sign.
 */
public class MoneyFormat {

	public static String formatPeso(String amount) {
		// Locale.US keeps '.' as the separator, so "1234.5" gives "₱1234.50". Non-numeric text
		// throws NumberFormatException.
		return String.format(Locale.US, "₱%.2f", Double.parseDouble(amount));
	}

	public static String formatAmount(String amount) {
		return formatPeso(amount);
	}

	public static String formatAmount(double amount) {
		return formatPeso(String.valueOf(amount));
	}
}
